/*
 * Fetches the daily recommended books from the repository made by BookRepositoryFactory and passes
 * the result to the view: a list goes to showDailyBooks and an error message goes to showMessage.
 */
package com.belrivel.qbxsreader.bookstore.dailyrecommend;

import com.belrivel.qbxsreader.bookstore.data.bean.BookItemBean;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository;
import com.brisafen.support.mvp.AbstractBasePresenter;
import com.brisafen.support.rxjava.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DailyRecommendBookListPresenter extends AbstractBasePresenter<DailyRecommendBookListContract.View> implements DailyRecommendBookListContract.Presenter {

    private IBookRepository bookRepository = BookRepositoryFactory.newInstance();

    @Override
    public void loadDailyRecommendBookList() {

        // No scheduler is applied here, so the thread the callbacks run on depends on what
        // getDailyRecommendBooks returns.
        bookRepository.getDailyRecommendBooks()
                .subscribe(new RxObserver<List<BookItemBean>>() {
                    @Override
                    protected void onSuccess(List<BookItemBean> data) {
                        mView.showDailyBooks(data);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.showMessage(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to mRxManager so it can be disposed together with
                        // the presenter's other subscriptions.
                        mRxManager.add(d);
                    }
                });
    }
}
