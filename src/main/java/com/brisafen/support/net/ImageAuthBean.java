package com.brisafen.support.net;

/**
 * Aliyun OSS STS credentials handed out by the app server; statusCode 200 means they are valid.
 */
public class ImageAuthBean {

    private int statusCode;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;

    public int getStatusCode() {
        return statusCode;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }
}
