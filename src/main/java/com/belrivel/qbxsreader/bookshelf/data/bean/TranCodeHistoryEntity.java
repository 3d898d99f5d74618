/*
 * Records one book read in transcoding mode: its catalogue and book URLs, the current chapter with
 * its previous and next chapter URLs, the chapter name and when it was last read. The full
 * constructor takes date last, after lastReadTime, which is not the order the fields are declared
 * in, so positional arguments must follow the constructor, not the field list. The no-arg
 * constructor leaves every field null.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

/**
 * 转码纠错->书籍列表实体
 */
public class TranCodeHistoryEntity {

    /**
     * A boxed Long, so it can be null, unlike a primitive long.
     */
    private Long _id;
    /**
     * Starts with a capital letter, so the constructor and setter assign it without "this."
     * because the lower-case parameter name differs by case.
     */
    private String CatalogUrl;
    private String bookName;
    private String url;
    private String date;

    private String currentChapterUrl;//当前章节URL
    private String preUrl;//前一章URL
    private String nextUrl;//下一章URL

    private String chapterName;//当前章节名
    /**
     * A boxed Long, so it is null when never set and must be checked before unboxing.
     */
    private Long lastReadTime;//最近阅读时间戳.


    /**
     * Argument order is id, catalogue URL, name, URL, current, previous and next chapter URLs,
     * chapter name, last read time, then date.
     */
    public TranCodeHistoryEntity(Long _id, String catalogUrl, String bookName, String url, String currentChapterUrl, String preUrl, String nextUrl, String chapterName, Long lastReadTime, String date) {
        this._id = _id;
        CatalogUrl = catalogUrl;
        this.bookName = bookName;
        this.url = url;
        this.currentChapterUrl = currentChapterUrl;
        this.preUrl = preUrl;
        this.nextUrl = nextUrl;
        this.chapterName = chapterName;
        this.lastReadTime = lastReadTime;
        this.date = date;
    }

    /**
     * Every field stays null until set.
     */
    public TranCodeHistoryEntity() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getCatalogUrl() {
        return CatalogUrl;
    }

    public void setCatalogUrl(String catalogUrl) {
        CatalogUrl = catalogUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCurrentChapterUrl() {
        return currentChapterUrl;
    }

    public void setCurrentChapterUrl(String currentChapterUrl) {
        this.currentChapterUrl = currentChapterUrl;
    }

    public String getPreUrl() {
        return preUrl;
    }

    public void setPreUrl(String preUrl) {
        this.preUrl = preUrl;
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(Long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }
}
