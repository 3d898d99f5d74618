/*
 * Loads paged book lists for one store tab and hands each page to the view. A type key picks which
 * repository call is used. refresh restarts at page 1 and reports through loadRefreshSuceess;
 * loadMoreData asks for the current page and reports through loadMoreSuceess. Both share mPage,
 * which advances only after a successful response, so a failed request leaves the next
 * loadMoreData asking for the same page. The detail-recommendation list also needs
 * setDetailRecBookId to be called first.
 */
package com.belrivel.qbxsreader.bookstore.tab.child;

import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository;
import com.belrivel.qbxsreader.util.RecommendIdUtil;
import com.brisafen.support.mvp.AbstractBasePresenter;
import com.brisafen.support.net.cache.SimpleCacheCallback;

import java.util.ArrayList;
import java.util.List;

public class TabStoreChildPresenter extends AbstractBasePresenter<TabStoreChildContract.View> implements TabStoreChildContract.Presenter {
    /**
     * Obtained once in the constructor from the factory; every request this presenter makes goes
     * through it.
     */
    private IBookRepository bookRepository;
    /**
     * Next page to request, counted from 1. refresh resets it to 1 and each successful response
     * adds one: refresh succeeds and mPage becomes 2, the first loadMoreData asks for "2", and on
     * success it moves to 3.
     */
    private int mPage = 1;
    /**
     * Sent as a string to every list call, so each page asks for 12 books.
     */
    private String mPageSize = "12";
    /**
     * Read only by the "type_detail_rec" case; it stays null until setDetailRecBookId is called,
     * and that null is what the request would then carry.
     */
    private String mBookId;

    public TabStoreChildPresenter() {
        bookRepository = BookRepositoryFactory.newInstance();
    }

    @Override
    public void refresh(String type, String gender) {
        // Reset before the switch, so a type key that matches no case still leaves paging at page
        // 1, with no request sent.
        mPage = 1;
        // A switch on a String throws NullPointerException when type is null, so callers must pass
        // a key; an unknown key falls through without a request.
        switch (type) {
            case "type_store_rec":
                bookRepository.getRecommend(String.valueOf(mPage), mPageSize, false, gender, new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
                    @Override
                    public void onSuccess(List<HotRecommendBean> res) {
                        mView.loadRefreshSuceess(res);
                        // Incremented only inside onSuccess, so the page count follows responses
                        // rather than requests.
                        mPage++;
                    }
                });
                break;
            case "type_store_hot":
                bookRepository.getHotRecommend(String.valueOf(mPage), mPageSize, false, gender, new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
                    @Override
                    public void onSuccess(List<HotRecommendBean> res) {
                        mView.loadRefreshSuceess(res);
                        mPage++;
                    }
                });
                break;
            case "type_store_week_best":
                bookRepository.getTodayReadRanking(String.valueOf(mPage), mPageSize, false, gender, new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
                    @Override
                    public void onSuccess(List<HotRecommendBean> res) {
                        mView.loadRefreshSuceess(res);
                        mPage++;
                    }
                });
                break;
            case "type_store_special_rec":
                // The special list is queried by recommendation id instead of by the gender
                // parameter used in the other cases; the id is the one of loadMoreData and the
                // home section.
                bookRepository.getAddRecommend(String.valueOf(mPage), mPageSize,
                        RecommendIdUtil.getRecommendId(gender), false, new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
                            @Override
                            public void onSuccess(List<HotRecommendBean> res) {
                                mView.loadRefreshSuceess(res);
                                mPage++;
                            }
                        });
                break;
            case "type_detail_rec":
                // Takes mBookId and no gender, so this list depends on setDetailRecBookId having
                // been called for the book being shown.
                bookRepository.getOtherOnesRead(String.valueOf(mPage), mPageSize, mBookId, new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
                    @Override
                    public void onSuccess(List<HotRecommendBean> res) {
                        mView.loadRefreshSuceess(res);
                        mPage++;
                    }
                });
                break;
        }
    }

    @Override
    public void loadMoreData(String type, String gender) {
        // mPage is not reset here; it continues from the last successful refresh or load-more.
        switch (type) {
            case "type_store_rec":
                bookRepository.getRecommend(String.valueOf(mPage), mPageSize, false, gender, new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
                    @Override
                    public void onSuccess(List<HotRecommendBean> res) {
                        mView.loadMoreSuceess(res);
                        // The next page is taken only on success, so a retry after an error asks
                        // for the same page again.
                        ++mPage;
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On failure the view still gets a load-more callback, with an empty list,
                        // while mPage stays unchanged.
                        mView.loadMoreSuceess(new ArrayList<>());
                    }
                });
                break;
            case "type_store_hot":
                bookRepository.getHotRecommend(String.valueOf(mPage), mPageSize, false, gender, new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
                    @Override
                    public void onSuccess(List<HotRecommendBean> res) {
                        mView.loadMoreSuceess(res);
                        ++mPage;
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.loadMoreSuceess(new ArrayList<>());
                    }
                });
                break;
            case "type_store_week_best":
                bookRepository.getTodayReadRanking(String.valueOf(mPage), mPageSize, false, gender, new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
                    @Override
                    public void onSuccess(List<HotRecommendBean> res) {
                        mView.loadMoreSuceess(res);
                        ++mPage;
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.loadMoreSuceess(new ArrayList<>());
                    }
                });
                break;

            case "type_store_special_rec":
                // Same recommendation-id lookup as in refresh, so both paths page through one
                // list.
                bookRepository.getAddRecommend(String.valueOf(mPage), mPageSize, RecommendIdUtil.getRecommendId(gender), false, new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
                    @Override
                    public void onSuccess(List<HotRecommendBean> res) {
                        mView.loadMoreSuceess(res);
                        ++mPage;
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.loadMoreSuceess(new ArrayList<>());
                    }
                });
                break;
            case "type_detail_rec":
                bookRepository.getOtherOnesRead(String.valueOf(mPage), mPageSize, mBookId, new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
                    @Override
                    public void onSuccess(List<HotRecommendBean> res) {
                        mView.loadMoreSuceess(res);
                        ++mPage;
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.loadMoreSuceess(new ArrayList<>());
                    }
                });
                break;
        }
    }

    @Override
    public void setDetailRecBookId(String bookId) {
        // The id is read when each request is built. Changing it mid-paging therefore makes later
        // pages come from the new book while mPage keeps counting from the old one.
        mBookId = bookId;
    }
}
