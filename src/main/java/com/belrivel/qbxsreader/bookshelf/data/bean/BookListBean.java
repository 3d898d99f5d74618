/*
 * Pairs a boolean status with one ChapterBean.ListChapterBean; the constructor sets both and
 * setters can replace them. The bean reference is stored as given, so null is accepted.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

public class BookListBean {

    private boolean status;
    private ChapterBean.ListChapterBean bean;
    public BookListBean(boolean status, ChapterBean.ListChapterBean bean) {
        this.status = status;
        this.bean = bean;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ChapterBean.ListChapterBean getBean() {
        return bean;
    }

    public void setBean(ChapterBean.ListChapterBean bean) {
        this.bean = bean;
    }
}
