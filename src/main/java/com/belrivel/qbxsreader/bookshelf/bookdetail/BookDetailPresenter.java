/*
 * Presenter for a book's detail screen that asks the shared repository for one piece of data per
 * method and forwards each result to the attached view. Book info and the "other readers read"
 * list use SimpleCacheCallback instances built with mCallManager and a true flag. Shelf adds,
 * detail-open reports and the user's own rating use RxObserver, and each observer's Disposable is
 * handed to mRxManager. getBookDetail also calls getMyBookRate, so one call fills both the info
 * and the rating. Every callback that touches the view uses mView without a null check, so a view
 * must be attached when results arrive.
 */
package com.belrivel.qbxsreader.bookshelf.bookdetail;

import com.belrivel.pxreader.bean.BookRate;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookDetailInfo;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository;
import com.belrivel.qbxsreader.support.event.UpdateBookShelfListEvent;
import com.brisafen.support.mvp.AbstractBasePresenter;
import com.brisafen.support.net.cache.SimpleCacheCallback;
import com.brisafen.support.rxjava.RxObserver;
import com.brisafen.support.track.AppEventTrack;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class BookDetailPresenter extends AbstractBasePresenter<BookDetailContract.View> implements BookDetailContract.Presenter {

    @Override
    public void getBookDetail(String bookId) {
        mBookRepository.getBookInfo(bookId, new SimpleCacheCallback<BookDetailInfo>(mCallManager, true) {
            @Override
            public void onSuccess(BookDetailInfo bean) {
                // The view receives the bean as the repository delivered it.
                mView.showBookInfo(bean);
            }

            @Override
            public void onError(String message) {
                // On failure the view still gets showBookInfo(null), so it must cope with a null
                // bean before the error text is shown.
                mView.showBookInfo(null);
                mView.showMessage(message);
            }

            @Override
            public void onFinish() {
                // The loading view is shown in onStart and dismissed in onFinish, so these two
                // hooks bracket the request.
                mView.dismissLoadingView();
            }

            @Override
            public void onStart(Call call) {
                // The Call goes to the base callback first, and only then does the view show its
                // loading state.
                super.onStart(call);
                mView.showLoadingView();
            }
        });
        // The rating request is started right after the detail request, not in its success path,
        // and its result reaches the view on its own through refreshMyBookRate.
        getMyBookRate(bookId);
    }

    @Override
    public void getUserOtherReadBooks(String bookId) {
        // This always asks for page "1" with mPageSize rows, so only the first page is loaded and
        // no paging state is kept.
        mBookRepository.getOtherOnesRead("1", String.valueOf(mPageSize), bookId, new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
            @Override
            public void onSuccess(List<HotRecommendBean> bean) {
                mView.refreshUserOtherReadBookLists(bean);
            }
        });
    }

    @Override
    public void addToShelf(String bookId, String chapterId) {
        // The repository takes a list of bookId/chapterId maps, so a single book is wrapped as a
        // one-element list, e.g. [{bookId=B, chapterId=C}].
        List<Map<String, String>> books = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("bookId", bookId);
        map.put("chapterId", chapterId);
        books.add(map);
        mBookRepository.addToShelf(books, new RxObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {
                // These steps run only after the add succeeds: a tracking event carries the book
                // id, the view switches to the in-shelf state, and an UpdateBookShelfListEvent is
                // posted for EventBus subscribers.
                Map<String, Object> params = new HashMap<>(1);
                params.put("af_content_type", bookId);
                AppEventTrack.track("af_book_add_bookshelf", params);
                mView.showBookInShelfState(true);
                EventBus.getDefault().post(new UpdateBookShelfListEvent());
            }

            @Override
            public void onError(String message) {
                // On failure the shelf state is left unchanged and only the message is shown.
                mView.showMessage(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                mRxManager.add(d);
            }
        });
    }

    @Override
    public void reportOpenBookDetail(String bookId) {
        // The report is fire-and-forget: success and error are both ignored, and only the
        // subscription is kept in mRxManager.
        mBookRepository.reportBookDetail(bookId, new RxObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                mRxManager.add(d);
            }

            @Override
            public void onError(String message) {
            }

            @Override
            protected void onSuccess(Object result) {

            }
        });
    }

    @Override
    public void getMyBookRate(String bookId) {
        mBookRepository.getMyBookRate(bookId, new RxObserver<BookRate>() {
            @Override
            protected void onSuccess(BookRate result) {
                mView.refreshMyBookRate(result);
            }

            @Override
            public void onSubscribe(Disposable d) {
                mRxManager.add(d);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * One repository per presenter, taken from the factory and shared by every request method
     * here.
     */
    private IBookRepository mBookRepository = BookRepositoryFactory.newInstance();
    /**
     * The page size sent by getUserOtherReadBooks, passed as the string "10".
     */
    private int mPageSize = 10;
}
