/*
 * Event carrying a search type and a list of TransCodeBookEntity results, with the constructor
 * taking the type first. The list is reachable through both the public field and its accessors,
 * none of which copies it, so sender and receivers share one list object.
 */
package com.belrivel.qbxsreader.support.event;

import com.belrivel.qbxsreader.bookshelf.data.bean.TransCodeBookEntity;

import java.util.List;

/**
 * 转码书籍事件
 */

public class JsTransCodeBookEvent {

    public List<TransCodeBookEntity> appSearchLists;
    private int searchType;

    public JsTransCodeBookEvent(int searchType, List<TransCodeBookEntity> appSearchLists) {
        this.appSearchLists = appSearchLists;
        this.searchType = searchType;
    }

    public List<TransCodeBookEntity> getAppSearchLists() {
        return appSearchLists;
    }

    public void setAppSearchLists(List<TransCodeBookEntity> appSearchLists) {
        this.appSearchLists = appSearchLists;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

}
