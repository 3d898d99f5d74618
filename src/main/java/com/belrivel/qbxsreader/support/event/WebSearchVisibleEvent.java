/*
 * Mutable event bundling a URL, a search type given both as an int and as an English name, a
 * keyword and an update flag, all set together by the constructor and exposed through getters and
 * setters.
 */
package com.belrivel.qbxsreader.support.event;

public class WebSearchVisibleEvent {

    private String url;
    private String searchTypeEnName;    // 搜索类型英文名
    private int searchType;
    private String keyword;
    private boolean shouldUpdateData;

    /**
     * The url, English type name and keyword are all Strings, so the compiler will not catch two
     * of them passed in the wrong order; the order is url, English name, numeric type, keyword,
     * flag.
     */
    public WebSearchVisibleEvent(String url, String searchTypeEnName, int searchType, String keyword, boolean shouldUpdateData) {
        this.url = url;
        this.searchTypeEnName = searchTypeEnName;
        this.searchType = searchType;
        this.keyword = keyword;
        this.shouldUpdateData = shouldUpdateData;
    }

    public String getSearchTypeEnName() {
        return searchTypeEnName;
    }

    public void setSearchTypeEnName(String searchTypeEnName) {
        this.searchTypeEnName = searchTypeEnName;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isShouldUpdateData() {
        return shouldUpdateData;
    }

    public void setShouldUpdateData(boolean shouldUpdateData) {
        this.shouldUpdateData = shouldUpdateData;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
