/*
 * Declares the calls between the book list screen and its presenter. refresh and loadMoreData get
 * the type and channel on every call, and the activity calls setDetailRecBookId before its first
 * refresh.
 */
package com.belrivel.qbxsreader.bookstore.tab.child;

import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.brisafen.support.mvp.BaseView;

import java.util.List;

public class TabStoreChildContract {

    interface View extends BaseView {

        void loadRefreshSuceess(List<HotRecommendBean> hotRecommendBeans);

        void loadMoreSuceess(List<HotRecommendBean> hotRecommendBeans);

    }

    interface Presenter {

        /**
         * 刷新
         */
        void refresh(String type, String chan);

        /**
         * 加载更多
         */
        void loadMoreData(String type, String chan);

        /**
         * 详情推荐id
         */
         void setDetailRecBookId( String bookId);
    }
}
