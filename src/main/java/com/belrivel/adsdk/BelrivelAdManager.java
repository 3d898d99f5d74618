package com.belrivel.adsdk;

import android.content.Context;

import com.belrivel.adsdk.adsuyi.AdSuyiAdControllerFactory;
import com.belrivel.adsdk.controller.factory.BaseAdControllerFactory;
import com.belrivel.adsdk.support.base.BaseAdPlatformIniter;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.entity.AdPlatformBean;
import com.belrivel.adsdk.topon.TopOnAdControllerFactory;
import com.belrivel.adsdk.topon.TopOnPlatformIniter;

import java.util.HashMap;
import java.util.Map;

/** Holds the ad config and, per platform type, the factory of its controllers. */
public class BelrivelAdManager {
    private static final BelrivelAdManager INSTANCE = new BelrivelAdManager();

    private final Map<String, BaseAdControllerFactory> factories = new HashMap<>();
    private AdConfig adConfig;

    private BelrivelAdManager() {
    }

    public static BelrivelAdManager instance() {
        return INSTANCE;
    }

    /** Starts the SDK of each local platform of the config and registers its factory. */
    public void init(Context context, AdConfig adConfig) {
        this.adConfig = adConfig;
        factories.clear();
        if (!adConfig.hasLocalAdPlatform()) {
            return;
        }
        for (AdPlatformBean platform : adConfig.getLocalAdPlatform()) {
            if ("topon".equals(platform.getPlatform())) {
                BaseAdPlatformIniter initer = new TopOnPlatformIniter(context, platform.getAppId(), adConfig);
                initer.init();
                factories.put(initer.getPlatformType(), TopOnAdControllerFactory.instance());
            } else if ("adSuyi".equals(platform.getPlatform())) {
                factories.put("adSuyi", AdSuyiAdControllerFactory.instance());
            }
        }
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    /** The factory of a platform type, or null when that platform was not set up. */
    public BaseAdControllerFactory getFactory(String platform) {
        return factories.get(platform);
    }
}
