/*
 * Defines the greenDAO table for books on the local shelf. Each row records where the book's
 * catalogue is, its name, the chapter last reached, when it was last read and its local type.
 * BookShelfItem.ListBean carries one of these rows when such a book is shown on the shelf.
 */
package com.belrivel.qbxsreader.bookstore.data.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地书架书籍: a transcoded book (localType null) or an imported one ("local_import"), keyed by
 * its catalogue URL.
 */
@Entity
public class TransCodeBookShelfEntity {
    /**
     * The generated _id is the only primary key. No unique constraint is declared on catalogUrl in
     * this class.
     */
    @Id(autoincrement = true)
    private Long _id;
    private String catalogUrl;
    private String bookName;
    private String chapterName;
    /**
     * A primitive long, so a row saved without a value reads back as 0 rather than null.
     */
    private long lastReadTime;
    private String localType;

    /**
     * All-fields constructor that greenDAO's generated DAO calls when it loads a row. The
     * parameters must stay in the same order as the fields.
     */
    public TransCodeBookShelfEntity(Long _id, String catalogUrl, String bookName, String chapterName,
                                    long lastReadTime, String localType) {
        this._id = _id;
        this.catalogUrl = catalogUrl;
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.lastReadTime = lastReadTime;
        this.localType = localType;
    }

    /**
     * No-argument constructor for building a row field by field before it is inserted.
     */
    public TransCodeBookShelfEntity() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getCatalogUrl() {
        return catalogUrl;
    }

    public void setCatalogUrl(String catalogUrl) {
        this.catalogUrl = catalogUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public String getLocalType() {
        return localType;
    }

    public void setLocalType(String localType) {
        this.localType = localType;
    }
}
