/*
 * Runs a keyword search only while the page is visible. setKeyword stores the keyword and marks it
 * pending, then searches at once if visible, or later when setUserVisibleHint reports visibility.
 * The flag lets each setKeyword call trigger getSearchContent at most once.
 */
package com.belrivel.qbxsreader.bookshelf.search.searchresult_v2;

import com.brisafen.base.AbstractFragment;

public abstract class BaseSearchResultFragment extends AbstractFragment {

    /**
     * 搜索关键字
     */
    protected String keyword;
    /**
     * 根据搜索关键字更新搜索内容
     */
    protected boolean canUpdateKeyword;
    private boolean isVisibleToUser;

    protected abstract void getSearchContent(String keyword);

    public final void getSearchContentByKeyword() {
        if (!canUpdateKeyword) {
            return;
        }
        getSearchContent(keyword);
        // Cleared only after the search, so later visibility changes skip it until the next
        // setKeyword.
        canUpdateKeyword = false;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        canUpdateKeyword = true;
        if (isVisibleToUser) {
            getSearchContentByKeyword();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            getSearchContentByKeyword();
        }
    }
}
