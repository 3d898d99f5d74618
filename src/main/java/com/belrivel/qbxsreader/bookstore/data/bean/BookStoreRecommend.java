/*
 * A bookstore section that carries either a list of books or a single book, depending on which
 * constructor is used; the other field stays null.
 */
package com.belrivel.qbxsreader.bookstore.data.bean;

import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;

import java.util.List;

public class BookStoreRecommend extends BaseBookStoreItem {

    private List<HotRecommendBean> bookList;

    private HotRecommendBean book;


    public HotRecommendBean getBook() {
        return book;
    }

    public BookStoreRecommend(String title, boolean isEnableMore, List<HotRecommendBean> bookList) {
        super(title, isEnableMore);
        this.bookList = bookList;
    }

    public BookStoreRecommend(String title, boolean isEnableMore, HotRecommendBean book) {
        super(title, isEnableMore);
        this.book = book;
    }


    /**
     * Does nothing for a single-book section, because bookList is then null; otherwise it appends
     * to the list given at construction, so that list must accept additions.
     */
    public void addList(List<HotRecommendBean> bookList) {
        if (this.bookList != null) {
            this.bookList.addAll(bookList);
        }
    }

    public List<HotRecommendBean> getBookList() {
        return bookList;
    }

    public void setBookList(List<HotRecommendBean> bookList) {
        this.bookList = bookList;
    }
}
