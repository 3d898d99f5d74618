package com.belrivel.qbxsreader.download;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CataLogueLocalEntity {
    @Id(autoincrement = true)
    private Long _id;
    private String bookId;
    private String bookName;
    private String catalogueStream;


    @Generated(hash = 2063415131)
    public CataLogueLocalEntity(Long _id, String bookId, String bookName,
            String catalogueStream) {
        this._id = _id;
        this.bookId = bookId;
        this.bookName = bookName;
        this.catalogueStream = catalogueStream;
    }
    @Generated(hash = 362394791)
    public CataLogueLocalEntity() {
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
    public String getBookName() {
        return this.bookName;
    }
    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
    public String getCatalogueStream() {
        return this.catalogueStream;
    }
    public void setCatalogueStream(String catalogueStream) {
        this.catalogueStream = catalogueStream;
    }


}
