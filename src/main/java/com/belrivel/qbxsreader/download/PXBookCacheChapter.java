package com.belrivel.qbxsreader.download;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PXBookCacheChapter {
    @Id(autoincrement = true)
    private Long _id;
    private String bookId;

    @Generated(hash = 1099522372)
    public PXBookCacheChapter(Long _id, String bookId) {
        this._id = _id;
        this.bookId = bookId;
    }

    @Generated(hash = 888740989)
    public PXBookCacheChapter() {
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


}
