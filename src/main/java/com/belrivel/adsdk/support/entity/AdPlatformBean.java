package com.belrivel.adsdk.support.entity;

/** One ad platform the app uses: its type ("topon", "adSuyi") and its SDK app id. */
public class AdPlatformBean {
    private final String platform;
    private final String appId;

    public AdPlatformBean(String platform, String appId) {
        this.platform = platform;
        this.appId = appId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getAppId() {
        return appId;
    }
}
