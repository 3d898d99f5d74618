/*
 * Records one reading-history entry: a Long row id, book and chapter ids, a chapter name, a page
 * index held as a string, and a transcoding flag. The full constructor sets every field in one
 * call. The no-argument constructor leaves the object fields null and the flag false, for code
 * that fills the fields through setters.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

public class ReadHistoryEntity {

    /**
     * Boxed Long, so null can mean that no id has been assigned yet, where a primitive would read
     * 0.
     */
    private Long _id;
    private String bookId;       //书籍ID
    private String chapterId;    //章节ID
    private String chapterName;    //章节名称
    /**
     * Kept as a String, so callers parse it before any numeric use.
     */
    private String pageIndex;    //章节阅读进度
    private boolean isTransCode;   //是否是转码本

    public ReadHistoryEntity(Long _id, String bookId, String chapterId,
                             String chapterName, String pageIndex, boolean isTransCode) {
        this._id = _id;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.pageIndex = pageIndex;
        this.isTransCode = isTransCode;
    }

    public ReadHistoryEntity() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getPageIndex() {
        return this.pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean getIsTransCode() {
        return this.isTransCode;
    }

    public void setIsTransCode(boolean isTransCode) {
        this.isTransCode = isTransCode;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
