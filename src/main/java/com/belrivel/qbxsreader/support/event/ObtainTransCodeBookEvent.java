/*
 * Event carrying a list of TransCodeBookEntity items and a search type; the constructor sets only
 * the list, so the type stays 0 until setSearchType is called.
 */
package com.belrivel.qbxsreader.support.event;

import com.belrivel.qbxsreader.bookshelf.data.bean.TransCodeBookEntity;

import java.util.List;

/**
 * 获取转码书籍
 */

public class ObtainTransCodeBookEvent {

    private int searchType;

    public List<TransCodeBookEntity> appSearchLists;

    public ObtainTransCodeBookEvent(List<TransCodeBookEntity> appSearchLists) {
        this.appSearchLists = appSearchLists;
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
