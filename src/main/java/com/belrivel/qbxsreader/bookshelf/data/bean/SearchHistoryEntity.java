/*
 * Defines the greenDAO table for searched keywords. The generated DAO loads rows through the
 * all-fields constructor, and the no-argument one builds a new row.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史: one searched keyword; rows are kept in the order they were added.
 */
@Entity
public class SearchHistoryEntity {
    /**
     * Stays null until the row is inserted; greenDAO then fills in the assigned row id.
     */
    @Id(autoincrement = true)
    private Long _id;
    private String keyWord;

    public SearchHistoryEntity(Long _id, String keyWord) {
        this._id = _id;
        this.keyWord = keyWord;
    }

    public SearchHistoryEntity() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
