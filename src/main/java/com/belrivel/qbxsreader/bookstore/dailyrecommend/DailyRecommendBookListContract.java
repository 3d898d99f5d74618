/*
 * Pairs the daily recommendation screen with its presenter: the presenter's single load call ends
 * in showDailyBooks on the view, which receives the fetched books.
 */
package com.belrivel.qbxsreader.bookstore.dailyrecommend;

import com.belrivel.qbxsreader.bookstore.data.bean.BookItemBean;
import com.brisafen.support.mvp.BaseView;

import java.util.List;

public interface DailyRecommendBookListContract {

    interface View extends BaseView {

        void showDailyBooks(List<BookItemBean> data);

    }

    interface Presenter {

        void loadDailyRecommendBookList();

    }
}
