package com.belrivel.pxreader.bean;

/**
 * 会员信息 (pub/qudu/member/info, pub/qudu/member/receipt/verify): status "1" is a member, until
 * expireTime.
 */
public class VerifyGoogleData {
    private String status;
    private String expireTime;

    public String getStatus() {
        return status;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public boolean isVip() {
        return "1".equals(status);
    }
}
