/*
 * Base presenter for paged book lists: refresh and loadMore set the shared mLoadType and mCurPage
 * fields, then call the subclass's getBookList, which can read them to tell a first page from a
 * further one.
 */
package com.belrivel.qbxsreader.bookstore.booklist;

import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository;
import com.brisafen.support.mvp.AbstractBasePresenter;

public abstract class BookListPresenter extends AbstractBasePresenter<BookListContract.View> implements BookListContract.Presenter {

    //请求数据的类型 0 刷新， 1 加载
    protected int mLoadType = 0;
    protected int mCurPage = 1;

    protected IBookRepository mBookRepository = BookRepositoryFactory.newInstance();

    @Override
    public void refresh() {
        mLoadType = 0;
        mCurPage = 1;
        getBookList();
    }

    @Override
    public void loadMore() {
        // mCurPage is not changed here, so the request uses whatever page value the subclass last
        // left in it.
        mLoadType = 1;
        getBookList();
    }


    public abstract void getBookList();


    public abstract void getClassifyListWithChannel(String channel);
}
