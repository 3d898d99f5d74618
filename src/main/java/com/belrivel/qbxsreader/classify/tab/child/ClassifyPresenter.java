/*
 * Loads one channel's category list and pages of its books for a book-list view. The fields hold
 * the filters sent with every book request: classify id, channel, finish state, word scope and
 * sort rule. setChannel also rewinds to page 1 and clears the other filters, so it has to run
 * before the first getBookList. getBookList wraps each result in a BookWithAdBean and reports it
 * as a refresh or a load-more, depending on the inherited mLoadType. It advances mCurPage after a
 * refresh and after a non-empty load-more.
 */
package com.belrivel.qbxsreader.classify.tab.child;

import com.belrivel.qbxsreader.bookstore.booklist.BookListPresenter;
import com.belrivel.qbxsreader.bookstore.data.bean.BookItemBean;
import com.belrivel.qbxsreader.bookstore.data.bean.CategoryByChannel;
import com.belrivel.qbxsreader.classify.bean.BookWithAdBean;
import com.brisafen.support.net.cache.SimpleCacheCallback;
import com.brisafen.support.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassifyPresenter extends BookListPresenter {

    /**
     * Empty strings are sent unchanged with the request; only setChannel resets these filters.
     */
    private String classifyId = "";
    private String channel = "";
    private String isFinish = "";
    private String wordsScope = "";

    /**
     * Starts as "default", but setChannel replaces it with an empty string like the other filters.
     */
    private String sortRule = "default";

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public void setChannel(String channel) {
        // Switching channel restarts paging at page 1 and drops the category, finish, scope and
        // sort choices made under the previous channel.
        mCurPage = 1;
        this.channel = channel;
        this.classifyId = "";
        this.isFinish = "";
        this.wordsScope = "";
        this.sortRule = "";
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    @Override
    public void getBookList() {
        mBookRepository.getClassifyBookList(mCurPage, classifyId, channel, isFinish,
                wordsScope, sortRule, new SimpleCacheCallback<List<BookItemBean>>(mCallManager, true) {
                    @Override
                    public void onSuccess(List<BookItemBean> beans) {
                        // Each book is wrapped one to one, so items always has the same size as
                        // beans.
                        List<BookWithAdBean> items = new ArrayList<>();
                        for (BookItemBean itemBean : beans) {
                            items.add(new BookWithAdBean(itemBean));
                        }
                        mView.dismissLoadingView();
                        // Load type 0 is handled as a refresh: the list is replaced and the page
                        // advances even when the result is empty, e.g. page 1 becomes 2.
                        if (mLoadType == 0) {
                            mView.refreshSuccess(items);
                            mCurPage++;
                        } else {
                            // For any other load type, an empty page keeps mCurPage and calls
                            // loadMoreComplete; a non-empty page 2 is appended and the counter
                            // moves to 3.
                            if (EmptyUtils.assertNotEmpty(items)) {
                                mView.loadMoreSuccess(items);
                                mCurPage++;
                            } else {
                                mView.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(String reason) {
                        mView.dismissLoadingView();
                        mView.showMessage(reason);
                        // Errors leave mCurPage unchanged and only finish the refresh or load-more
                        // as failed.
                        if (mLoadType == 0) {
                            mView.refreshFail();
                        } else {
                            mView.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void getClassifyListWithChannel(String channel) {
        SimpleCacheCallback<CategoryByChannel> callback =
                new SimpleCacheCallback<CategoryByChannel>(mCallManager) {
                    @Override
                    public void onSuccess(CategoryByChannel item) {
                        mView.loadClassifyComplete(item);
                    }

                    @Override
                    public void onError(String reason) {
                        // A failed category fetch reports null, which the fragment ignores, so the
                        // tags it already shows stay.
                        mView.loadClassifyComplete(null);
                    }
                };
        // Only the exact string "man" selects the men's categories; any other value, including
        // null, falls through to the women's list.
        if ("man".equals(channel)) {
            mBookRepository.getManCategory(callback);
        } else {
            mBookRepository.getWomanCategory(callback);
        }
    }
}
