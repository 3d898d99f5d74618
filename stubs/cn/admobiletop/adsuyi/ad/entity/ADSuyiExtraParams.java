package cn.admobiletop.adsuyi.ad.entity;

/** Stand-in for the ADSuyi extra load parameters. */
public class ADSuyiExtraParams {
    private final ADSuyiAdSize adSize;
    private final ADSuyiAdNativeStyle nativeStyle;

    private ADSuyiExtraParams(Builder builder) {
        this.adSize = builder.adSize;
        this.nativeStyle = builder.nativeStyle;
    }

    public ADSuyiAdNativeStyle getNativeStyle() {
        return nativeStyle;
    }

    public static class Builder {
        private ADSuyiAdSize adSize;
        private ADSuyiAdNativeStyle nativeStyle;

        public Builder adSize(ADSuyiAdSize adSize) {
            this.adSize = adSize;
            return this;
        }

        public Builder nativeStyle(ADSuyiAdNativeStyle nativeStyle) {
            this.nativeStyle = nativeStyle;
            return this;
        }

        public ADSuyiExtraParams build() {
            return new ADSuyiExtraParams(this);
        }
    }
}
