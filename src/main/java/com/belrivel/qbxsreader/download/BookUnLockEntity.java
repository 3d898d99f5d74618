package com.belrivel.qbxsreader.download;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class BookUnLockEntity {
    @Id(autoincrement = true)
    private Long _id;
    private String booId;
    private String unlockChapterId;


    @Generated(hash = 1320978208)
    public BookUnLockEntity(Long _id, String booId, String unlockChapterId) {
        this._id = _id;
        this.booId = booId;
        this.unlockChapterId = unlockChapterId;
    }
    @Generated(hash = 415909971)
    public BookUnLockEntity() {
    }
    public Long get_id() {
        return this._id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    public String getBooId() {
        return this.booId;
    }
    public void setBooId(String booId) {
        this.booId = booId;
    }
    public String getUnlockChapterId() {
        return this.unlockChapterId;
    }
    public void setUnlockChapterId(String unlockChapterId) {
        this.unlockChapterId = unlockChapterId;
    }
}
