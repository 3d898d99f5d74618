/*
 * Pairs the presenter's single new-user recommendation request with the view method that receives
 * its list.
 */
package com.belrivel.qbxsreader.bookstore.tab;

import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.brisafen.support.mvp.BaseView;

import java.util.List;

public class NewTabBookStoreContract {


    interface View extends BaseView {

        void loadNewUserReadSuccess(List<HotRecommendBean> data);
    }

    interface Presenter {

        /**
         * The result reaches the view only through loadNewUserReadSuccess; nothing is returned
         * here.
         */
        void loadNewUserRead(String bookId);
    }
}
