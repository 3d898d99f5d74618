package com.belrivel.qbxsreader.bookstore.data.bean;

/**
 * 书城轮播图: the image, and the link it opens (hyyd://, ddyd:// or http(s)://).
 */
public class BannerBean {
    private String bannerImg;
    private String apiUrl;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getApiUrl() {
        return apiUrl;
    }
}
