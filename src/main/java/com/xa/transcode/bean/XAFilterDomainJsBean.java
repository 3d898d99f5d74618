package com.xa.transcode.bean;

import java.util.List;

/**
 * The server's ZM_JSON parameter: entries whose urlJson holds the encoded filter script.
 */
public class XAFilterDomainJsBean {
    private List<ContentDataBean> contentData;

    public List<ContentDataBean> getContentData() {
        return contentData;
    }

    public static class ContentDataBean {
        private String urlJson;

        public String getUrlJson() {
            return urlJson;
        }
    }
}
