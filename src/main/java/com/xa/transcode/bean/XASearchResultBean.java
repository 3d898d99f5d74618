package com.xa.transcode.bean;

/**
 * Answers of the server's site book list search.
 */
public class XASearchResultBean {

    /** A book the server lists for a keyword, and the page to open it at. */
    public static class KeyWordHYTranscodingAlertList {
        private String keyword;
        private String skipUrl;

        public String getKeyword() {
            return keyword;
        }

        public String getSkipUrl() {
            return skipUrl;
        }
    }
}
