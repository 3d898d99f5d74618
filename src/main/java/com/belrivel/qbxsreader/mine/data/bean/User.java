/*
 * Defines the greenDAO table that holds the logged-in user's session and profile fields. Both
 * insertOrReplace and updateInfo reach the table through the DAO session from DataCacheManager, so
 * that session must be ready before either is called.
 */
package com.belrivel.qbxsreader.mine.data.bean;

import com.belrivel.qbxsreader.support.manager.DataCacheManager;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录用户, the one stored row of the USER table. insertOrReplace and updateInfo write it through
 * DataCacheManager's session.
 */
@Entity
public class User {
    /**
     * The key both write methods match on. It is null before the first insert; greenDAO then
     * writes the assigned id back here.
     */
    @Id(autoincrement = true)
    private Long _id;
    private String session;
    private String phone;
    private String userId;
    private String nickname;
    private String avatarId;
    private String address;
    /**
     * A primitive int, so a user whose sex is never set is stored as 0.
     */
    private int sex;

    /**
     * All-fields constructor that greenDAO calls to load a stored row. The parameters must stay in
     * the same order as the fields.
     */
    public User(Long _id, String session, String phone, String userId, String nickname,
                String avatarId, String address, int sex) {
        this._id = _id;
        this.session = session;
        this.phone = phone;
        this.userId = userId;
        this.nickname = nickname;
        this.avatarId = avatarId;
        this.address = address;
        this.sex = sex;
    }

    public User() {
    }

    /**
     * Inserts the user, or replaces the stored row with the same id.
     */
    public void insertOrReplace() {
        // With a null _id, this adds a new row and greenDAO writes the new key back into _id. With
        // a set _id, every column of the row with that key is overwritten, including fields still
        // left null.
        DataCacheManager.getInstance().getDaoSession().getUserDao().insertOrReplace(this);
    }

    /**
     * Writes the changed fields to the stored row; the user must have been stored before.
     */
    public void updateInfo() {
        // Matches the stored row by _id. greenDAO throws if _id is null, so insertOrReplace must
        // have run on this object or on one with the same key.
        DataCacheManager.getInstance().getDaoSession().getUserDao().update(this);
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
