/*
 * Holds one search suggestion, made of a book id, a book name and a sources string, each read and
 * written through plain accessors.
 */
package com.belrivel.qbxsreader.bookshelf.data;

/**
 * 搜索联想
 */
public class SearchThink {
    private String bookId;
    private String bookName;
    private String sources;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        // An unset name comes back as an empty string, so callers need no null check here; the
        // other two getters can still return null.
        return null == bookName ? "" : bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }
}
