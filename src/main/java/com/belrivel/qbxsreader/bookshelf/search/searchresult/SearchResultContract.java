/*
 * Defines the two sides of the search result screen: the view receives first pages, appended pages
 * and the hot list, while the presenter takes keyword, paging and refresh requests.
 * resetSearchInfo is called before loadSearchResult so that later loadMore and refresh calls reuse
 * that keyword.
 */
package com.belrivel.qbxsreader.bookshelf.search.searchresult;

import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchResultEntity;
import com.brisafen.support.mvp.BaseView;

import java.util.List;

public interface SearchResultContract {

    interface View extends BaseView {

        /**
         * 刷新搜索结果
         *
         * @param list
         */
        void refreshSearchResultSuccess(List<SearchResultEntity> list);

        /**
         * 加载更多搜索结果
         *
         * @param list
         */
        void showMoreSearchResultSuccess(List<SearchResultEntity> list);

        /**
         * 显示热搜列表
         *
         * @param list
         */
        void showHotList(List<HotRecommendBean> list);
    }

    /**
     * Implementations keep the current keyword and page between calls, which is why loadMore and
     * refresh take no arguments.
     */
    interface Presenter {

        /**
         * 加载搜索结果
         *
         * @param keyword
         */
        void loadSearchResult(String keyword);

        /**
         * 加载更多
         */
        void loadMore();

        /**
         * 刷新
         */
        void refresh();

        /**
         * 重置搜索信息
         *
         * @param keyword
         */
        void resetSearchInfo(String keyword);

        /**
         * 加载热搜列表
         */
        void loadHotRecommend();
    }
}
