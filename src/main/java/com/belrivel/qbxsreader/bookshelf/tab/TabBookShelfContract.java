/*
 * Declares the MVP contract for the bookshelf tab as two nested interfaces. View, which extends
 * BaseView, is what the screen implements to show book lists, appended pages, selection counts,
 * delete results and a guide dialog. Presenter holds the actions the screen calls to load, page,
 * refresh, select, delete and clear selection.
 */
package com.belrivel.qbxsreader.bookshelf.tab;

import com.belrivel.pxreader.bean.BookGuideBean;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookShelfItem;
import com.brisafen.support.mvp.BaseView;

import java.util.List;

public interface TabBookShelfContract {
    /**
     * refreshBookLists replaces what is shown, while showMoreBookLists is for a further page added
     * after it, as their own docs describe.
     */
    interface View extends BaseView {
        /**
         * 删除成功
         */
        void deleteBookSuccess();
        /**
         * 全选或者取消全选时，显示选中的个数
         *
         * @param number
         */
        void showDeleteNum(int number);
        /**
         * 刷新书籍列表
         *
         * @param lists
         */
        void refreshBookLists(List<BookShelfItem.ListBean> lists);
        /**
         * 显示加载更多的书籍
         *
         * @param lists
         */
        void showMoreBookLists(List<BookShelfItem.ListBean> lists);

        /**
         * 显示攻略弹框
         *
         * @param entity
         */
        void showBookGuideDialog(BookGuideBean entity);
    }

    interface Presenter {
        /**
         * 加载书籍攻略
         */
        void loadBookGuideData();

        /**
         * 小说收藏的首次调用
         */
        void loadBookLists();

        /**
         * 小说收藏的加载更多
         */
        void loadMore();

        void refresh();

        /**
         * 书籍收藏刷新
         */
        void refreshBookLists();

        /**
         * 全选
         *
         * @param isSelect
         */
        void onAllSelect(boolean isSelect);

        /**
         * 删除选中的书籍
         */
        void onDeleteSelect();

        int getDeleteNum();

        //清除选中状态
        void clearSelectState();
    }

}
