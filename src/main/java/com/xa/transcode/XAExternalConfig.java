/*
 * Immutable SDK settings built through the nested Builder: how many local search links to request,
 * defaulting to 10, and whether debug logging is on.
 */
package com.xa.transcode;

/**
 * sdk config
 */
public class XAExternalConfig {
    private int localConfigSize = 10;
    private boolean isDebug;

    private XAExternalConfig(Builder builder) {
        localConfigSize = builder.localConfigSize;
        isDebug = builder.isDebug;
    }

    public int getLocalConfigSize() {
        return localConfigSize;
    }

    /**
     * 是否打印log
     *
     * @return true:打印log
     */
    public boolean isDebug() {

        return isDebug;
    }

    public static class Builder {
        private int localConfigSize = 10;
        private boolean isDebug;

        /**
         * sdk中通过接口获取本地搜索结果的大小
         */
        public Builder localConfigSize(int localConfigSize) {
            // Zero or negative sizes are ignored and keep the earlier value, so build() without
            // this call gives 10.
            if (localConfigSize > 0) {
                this.localConfigSize = localConfigSize;
            }
            return this;
        }

        /**
         * 是否在日志中打印
         */
        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public XAExternalConfig build() {
            return new XAExternalConfig(this);
        }
    }
}
