/*
 * Pairs a search presenter with the view that displays its results. The presenter loads local
 * search history and two ranking lists, and clears history.
 */
package com.belrivel.qbxsreader.bookshelf.search.searchhistory;

import com.belrivel.qbxsreader.bookshelf.data.bean.SearchHistoryEntity;
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchTopBean;
import com.brisafen.support.mvp.BaseView;

import java.util.List;

/**
 *  搜索界面抽象层
 */
public interface SearchHistoryContract {


    interface Presenter {

        void loadHistoryLists();

        void loadXsTopLists();

        void loadCollectionTopLists();

        void deleteSearchHistory();

    }

    /**
     * Each show method receives data the presenter has already loaded. SearchHistoryPresenter
     * never passes a null ranking list to these methods.
     */
    interface View extends BaseView {
        /**
         * 显示搜索历史
         * @param lists 历史列表
         */
        void showHistoryLists(List<SearchHistoryEntity> lists);
        /**
         * 展示人气榜数据
         */
        void showXsTop(List<SearchTopBean> lists);

        /**
         * 展示收藏榜数据
         * @param lists 榜单列表
         */
        void showCollectionTop(List<SearchTopBean> lists);
    }


}
