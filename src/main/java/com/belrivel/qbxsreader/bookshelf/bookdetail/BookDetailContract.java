/*
 * Declares the two sides of the book detail screen: presenter requests, each keyed by book id, and
 * the view callbacks that receive their results. BookDetailActivity implements View and calls the
 * matching presenter methods, and results come back only through these callbacks.
 */
package com.belrivel.qbxsreader.bookshelf.bookdetail;

import com.belrivel.pxreader.bean.BookRate;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookDetailInfo;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.brisafen.support.mvp.BaseView;

import java.util.List;

public interface BookDetailContract {

    interface View extends BaseView {

        /**
         * May be given null; the activity then shows its empty layout.
         */
        void showBookInfo(BookDetailInfo detailInfo);

        //刷新其他喜欢此书的人也喜欢
        void refreshUserOtherReadBookLists(List<HotRecommendBean> bookLists);

        //刷新加入书架状态
        void showBookInShelfState(boolean isInShelf);

        //刷新书籍评分
        void refreshMyBookRate(BookRate bookRate);
    }

    interface Presenter {

        //书籍详情
        void getBookDetail(String bookId);

        //加入书架
        void addToShelf(String bookId, String chapterId);

        //喜欢此书的人也喜欢
        void getUserOtherReadBooks(String bookId);

        //请求书籍评分
        void getMyBookRate(String bookId);

        //上报打开书籍详情
        void reportOpenBookDetail(String bookId);
    }
}
