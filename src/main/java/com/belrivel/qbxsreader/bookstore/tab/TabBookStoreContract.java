/*
 * Declares the per-channel bookstore page contract: the presenter loads the main page data, the
 * banners and more high-score books, and the view receives each of them through its own callback.
 */
package com.belrivel.qbxsreader.bookstore.tab;

import com.belrivel.qbxsreader.bookstore.data.bean.BannerBean;
import com.belrivel.qbxsreader.bookstore.data.bean.BookStoreMainBean;
import com.brisafen.support.mvp.BaseView;

import java.util.List;

public interface TabBookStoreContract {


    interface View extends BaseView {
        /**
         * Receives the data loaded for one channel by loadTabStoreData.
         */
        void showPageView(List<BookStoreMainBean> data);

        void loadMoreHightSorceBookList(List<BookStoreMainBean> data);

        void loadBannerSuccess(List<BannerBean> data);
    }

    interface Presenter {
        void loadTabStoreData(String channel);

        void loadBannerData(int gender);

        /**
         * Paged by an explicit page number, with its results delivered to
         * loadMoreHightSorceBookList.
         */
        void loadMoreHighScoreBookList(int page, String bookFiled);
    }
}
