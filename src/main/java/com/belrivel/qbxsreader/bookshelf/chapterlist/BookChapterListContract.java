/*
 * Contract between the chapter list screen and its presenter: the view receives chapter rows with
 * the index to scroll to, the finished state with the chapter count, and the new sort direction,
 * while the presenter loads, refreshes and reverses the list.
 */
package com.belrivel.qbxsreader.bookshelf.chapterlist;

import com.belrivel.qbxsreader.bookshelf.data.bean.BookListBean;
import com.brisafen.support.mvp.AbstractBasePresenter;
import com.brisafen.support.mvp.BaseView;

import java.util.List;

public interface BookChapterListContract {

    interface View extends BaseView {
        void refreshChapterLists(List<BookListBean> list, int position);

        void showChapterCounts(boolean isFinish, int chapterCounts);

        void changeChapterSortSuccess(boolean isPositive);
    }

    abstract class Presenter extends AbstractBasePresenter<View> {
        public abstract void loadChapterLists(String thirdPartyBookId, String bookId, String chapterId, String source);

        public abstract void netRefreshChapterLists(String bookId, String thirdPartyBookId);

        public abstract void onChangeChapterSort();
    }
}
