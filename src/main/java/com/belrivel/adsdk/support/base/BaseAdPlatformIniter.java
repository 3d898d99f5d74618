package com.belrivel.adsdk.support.base;

import android.content.Context;

import com.belrivel.adsdk.support.entity.AdConfig;

/** Starts one ad platform's SDK with its app id and the shared config. */
public abstract class BaseAdPlatformIniter {
    protected final Context mContext;
    protected final String thirdPartSdkAppId;
    protected final AdConfig mAdConfig;

    public BaseAdPlatformIniter(Context context, String appId, AdConfig adConfig) {
        this.mContext = context;
        this.thirdPartSdkAppId = appId;
        this.mAdConfig = adConfig;
    }

    public void init() {
        onInit();
    }

    protected abstract void onInit();

    public abstract String getPlatformType();
}
