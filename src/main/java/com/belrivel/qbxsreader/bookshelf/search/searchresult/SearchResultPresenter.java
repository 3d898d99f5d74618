/*
 * Runs paged keyword searches against the book repository, loads the hot recommendations, and
 * routes the results to the view. Every request shares the page number, keyword and refresh flag.
 * resetSearchInfo and refresh start again at page 1 in refresh mode, while loadMore moves to the
 * next page in append mode. Each search response is copied into a non-null list and logged as a
 * tracking event with a result flag.
 */
package com.belrivel.qbxsreader.bookshelf.search.searchresult;

import com.belrivel.pxreader.manager.QbxsBookCacheManager;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchResultBean;
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchResultEntity;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository;
import com.brisafen.support.mvp.AbstractBasePresenter;
import com.brisafen.support.net.cache.SimpleCacheCallback;
import com.brisafen.support.rxjava.RxObserver;
import com.brisafen.support.track.AppEventTrack;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultPresenter extends AbstractBasePresenter<SearchResultContract
        .View> implements SearchResultContract.Presenter {

    private IBookRepository mBookRepository;
    private String mKeyword;
    /**
     * Page numbers start at 1, and each request asks for mPageSize results.
     */
    private int mPage = 1;
    private int mPageSize = 30;
    /**
     * Read when a response arrives, not when the request is made, so it reflects the latest call
     * to refresh, loadMore or resetSearchInfo.
     */
    private boolean isRefresh = true;

    public SearchResultPresenter() {
        mBookRepository = BookRepositoryFactory.newInstance();
    }

    @Override
    public void loadSearchResult(String keyword) {
        loadResult(keyword);
    }

    private void loadResult(String keyword){
        mBookRepository.loadPXSearchResult(mPage, mPageSize, keyword, new RxObserver<SearchResultBean.CommonPageBean>() {
            @Override
            protected void onSuccess(SearchResultBean.CommonPageBean bean) {
                // A null bean or list yields an empty list, which the view treats as no results or
                // no more pages.
                List<SearchResultEntity> list = new ArrayList<>();
                if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {

                    list.addAll(bean.getList());
                }
                if (isRefresh) {
                    mView.refreshSearchResultSuccess(list);

                    Map<String, Object> extraParams = new HashMap<>(1);
                    extraParams.put("keyword", keyword);
                    // af_content_type is 1 when the first page has results and 0 otherwise; errors
                    // also log 0.
                    if (bean!=null && bean.getList() != null && bean.getList().size()>0){
                        extraParams.put("af_content_type", "1");
                        AppEventTrack.track("af_search_result", extraParams);
                    }else {
                        extraParams.put("af_content_type", "0");
                        AppEventTrack.track("af_search_result", extraParams);
                    }
                } else {
                    mView.showMoreSearchResultSuccess(list);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showMessage(msg);
                Map<String, Object> extraParams = new HashMap<>(1);
                extraParams.put("keyword", keyword);
                extraParams.put("af_content_type", "0");
                AppEventTrack.track("af_search_result", extraParams);
                // Undoing the increment from loadMore lets the next attempt request the same page:
                // for example, page 2 becomes 3, the request fails, and the page returns to 2.
                if (!isRefresh)
                    mPage -- ;

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with mRxManager from the base presenter.
                mRxManager.add(d);
            }
        });
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        mPage++;
        // Searches the keyword stored by resetSearchInfo, which must have run first.
        loadSearchResult(mKeyword);
    }

    @Override
    public void refresh() {
        isRefresh = true;
        mPage = 1;
        loadSearchResult(mKeyword);
    }

    @Override
    public void resetSearchInfo(String keyword) {
        mKeyword = keyword;
        mPage = 1;
        isRefresh = true;
    }

    @Override
    public void loadHotRecommend() {
        mBookRepository.getHotRecommend("1", "20", true,
                QbxsBookCacheManager.getInstance().getGenderType(), new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
                    @Override
                    public void onSuccess(List<HotRecommendBean> data) {
                        // Null or empty data leaves the current hot list unchanged.
                        if(data !=null && !data.isEmpty()){
                            mView.showHotList(data);
                        }
                    }
                });
    }
}
