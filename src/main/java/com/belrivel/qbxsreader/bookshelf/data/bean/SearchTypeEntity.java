/*
 * Describes one search mode: the URL to query, the numeric type and the English name the interface
 * returns for that type.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

public class SearchTypeEntity {
    private String url;
    private int searchType;//0.列表 1.作品 2作者
    /**
     * Must match the name the interface sends back so a response can be tied to its searchType.
     */
    private String searchEnName;//搜索类型-英文,用于接口上响应searchType

    /**
     * All three values are set here, and each can be changed later through its setter.
     */
    public SearchTypeEntity(String url, int searchType, String searchEnName) {
        this.url = url;
        this.searchType = searchType;
        this.searchEnName = searchEnName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getSearchEnName() {
        return searchEnName;
    }

    public void setSearchEnName(String searchEnName) {
        this.searchEnName = searchEnName;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getSearchType() {
        return searchType;
    }
}
