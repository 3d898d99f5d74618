/*
 * Supplies SearchHistoryFragment with data. Local search history is read synchronously from
 * LocalSearchHistoryRepository, and two ranking lists are requested through the book repository
 * with a count of 30 and delivered by callbacks. Both ranking loads pick a list type from the
 * Store locale checks, pass non-null results to the view, and show error text through showMessage.
 */
package com.belrivel.qbxsreader.bookshelf.search.searchhistory;

import com.belrivel.qbxsreader.bookshelf.data.bean.SearchTopBean;
import com.belrivel.qbxsreader.bookshelf.data.bean.local.LocalSearchHistoryRepository;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository;
import com.brisafen.support.mvp.AbstractBasePresenter;
import com.brisafen.support.net.cache.SimpleCacheCallback;
import com.brisafen.support.utils.Store;

import java.util.List;

public class SearchHistoryPresenter extends AbstractBasePresenter<SearchHistoryContract.View> implements SearchHistoryContract.Presenter {

    private IBookRepository mBookRepository;
    private LocalSearchHistoryRepository mLocalSearchRepository;

    public SearchHistoryPresenter() {
        mBookRepository = BookRepositoryFactory.newInstance();
        mLocalSearchRepository = new LocalSearchHistoryRepository();
    }

    @Override
    public void loadXsTopLists() {
        // isCN gets the base type, English and Spain get their suffixed types, and any other
        // locale falls back to the English type. For example, when isSpain alone holds,
        // POPULAR_RANKING_ES is requested.
        String type = Store.instance().isCN() ? "POPULAR_RANKING" : (Store.instance().isEnglish() ? "POPULAR_RANKING_EN" : (Store.instance().isSpain() ? "POPULAR_RANKING_ES" : "POPULAR_RANKING_EN"));
        mBookRepository.loadMoreTopLists(30,type, new SimpleCacheCallback<List<SearchTopBean>>(mCallManager, true) {
            @Override
            public void onSuccess(List<SearchTopBean> data) {
                // A null result is dropped, so the view keeps its previous list.
                if (data != null) {
                    mView.showXsTop(data);
                }
            }
            @Override
            public void onError(String error) {
                mView.showMessage(error);
            }
        });
    }

    @Override
    public void loadCollectionTopLists() {
        // Uses the same locale choice as loadXsTopLists, with the COLLECTION_RANKING types.
        String type = Store.instance().isCN() ? "COLLECTION_RANKING" : (Store.instance().isEnglish() ? "COLLECTION_RANKING_EN" : (Store.instance().isSpain() ? "COLLECTION_RANKING_ES" : "COLLECTION_RANKING_EN"));
        mBookRepository.loadMoreTopLists(30, type, new SimpleCacheCallback<List<SearchTopBean>>(mCallManager, true) {
            @Override
            public void onSuccess(List<SearchTopBean> data) {
                if(data!=null){
                    mView.showCollectionTop(data);
                }
            }

            @Override
            public void onError(String error) {
                mView.showMessage(error);
            }
        });
    }

    @Override
    public void loadHistoryLists() {
        mView.showHistoryLists(mLocalSearchRepository.getLocalHistoryData());
    }

    @Override
    public void deleteSearchHistory() {
        // Does not refresh the view. The fragment calls loadHistoryLists afterwards to show the
        // result.
        mLocalSearchRepository.deleteLocalHistoryData();
    }
}
