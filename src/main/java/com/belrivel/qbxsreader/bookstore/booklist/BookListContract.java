/*
 * Declares both sides of a paged book list screen: the presenter has refresh and loadMore, and the
 * view gets matching success, failure and completion callbacks plus a category result for a
 * channel.
 */
package com.belrivel.qbxsreader.bookstore.booklist;

import com.belrivel.qbxsreader.bookstore.data.bean.CategoryByChannel;
import com.belrivel.qbxsreader.classify.bean.BookWithAdBean;
import com.brisafen.support.mvp.BaseView;

import java.util.List;

public interface BookListContract {

    interface View extends BaseView{

        void loadMoreSuccess(List<BookWithAdBean> data);

        void loadMoreFail();

        void loadMoreComplete();

        void refreshSuccess(List<BookWithAdBean> data);

        void refreshFail();

        void loadClassifyComplete(CategoryByChannel categoryByChannel);

    }

    interface Presenter{

        void refresh();

        void loadMore();

    }

}
