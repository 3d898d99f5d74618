package com.belrivel.qbxsreader.bookshelf.data.bean;

import com.belrivel.qbxsreader.bookshelf.search.searchresult_v2.BaseSearchResultFragment;

/**
 * One tab of the search results: its title, its search type and the fragment that shows it.
 */
public class SearchTabEntity {
    private final String title;
    private final int type;
    private final BaseSearchResultFragment fragment;

    public SearchTabEntity(String title, int type, BaseSearchResultFragment fragment) {
        this.title = title;
        this.type = type;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public BaseSearchResultFragment getFragment() {
        return fragment;
    }
}
