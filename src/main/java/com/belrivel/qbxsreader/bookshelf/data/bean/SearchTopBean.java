/*
 * Carries a ranked book entry (name, author and counters such as chapter total, shelf joins and
 * readers) and implements Serializable so it can go through Java object serialization, for example
 * in a Bundle. Its one constructor fills only name and author.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

import java.io.Serializable;

public class SearchTopBean implements Serializable {
    private String bookId;
    private String bookName;
    private String authorName;
    /**
     * Counters are long, so large totals fit without int overflow.
     */
    private long chapterSum;
    private long transcodingNumber;
    private long joinShelfNumber;
    private long readingPeople;

    /**
     * Reads the bookId field; the accessor is named id, so the property name differs from the
     * field name.
     */
    public String getId() {
        return bookId;
    }

    public void setId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public long getChapterSum() {
        return chapterSum;
    }

    public void setChapterSum(long chapterSum) {
        this.chapterSum = chapterSum;
    }

    public long getTranscodingNumber() {
        return transcodingNumber;
    }

    public void setTranscodingNumber(long transcodingNumber) {
        this.transcodingNumber = transcodingNumber;
    }

    public long getJoinShelfNumber() {
        return joinShelfNumber;
    }

    public void setJoinShelfNumber(long joinShelfNumber) {
        this.joinShelfNumber = joinShelfNumber;
    }

    public long getReadingPeople() {
        return readingPeople;
    }

    public void setReadingPeople(long readingPeople) {
        this.readingPeople = readingPeople;
    }

    /**
     * Leaves bookId null and every counter 0 until the setters are called.
     */
    public SearchTopBean(String bookName, String authorName) {
        this.bookName = bookName;
        this.authorName = authorName;
    }
}
