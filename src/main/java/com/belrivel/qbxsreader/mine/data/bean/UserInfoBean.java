/*
 * Maps the user info reply. Because sex and bindPhone are primitives, missing values read as 0 and
 * false, so a missing sex looks the same as female.
 */
package com.belrivel.qbxsreader.mine.data.bean;

/**
 * 用户信息 (/user/info): sex 0 female, 1 male.
 */
public class UserInfoBean {
    private int sex;
    private String nickname;
    private String avatar;
    private String birthday;
    private boolean bindPhone;

    public int getSex() {
        return sex;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }
}
