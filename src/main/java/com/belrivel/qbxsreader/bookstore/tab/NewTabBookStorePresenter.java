/*
 * Fetches new-user recommendations for the bookstore host screen and passes a successful list to
 * its view. It holds one repository for its whole lifetime and reports nothing on failure.
 */
package com.belrivel.qbxsreader.bookstore.tab;

import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository;
import com.brisafen.support.mvp.AbstractBasePresenter;
import com.brisafen.support.rxjava.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class NewTabBookStorePresenter extends AbstractBasePresenter<NewTabBookStoreContract.View> implements NewTabBookStoreContract.Presenter {
    private IBookRepository bookRepository;

    public NewTabBookStorePresenter() {
        // Each presenter gets its own repository from the factory when it is constructed.
        bookRepository = BookRepositoryFactory.newInstance();
    }

    @Override
    public void loadNewUserRead(String bookId) {
        bookRepository.getNewUserRec(bookId, new RxObserver<List<HotRecommendBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            protected void onSuccess(List<HotRecommendBean> data) {
                mView.loadNewUserReadSuccess(data);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
