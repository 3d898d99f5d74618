/*
 * Holds SDK-wide ad settings put together through the nested Builder: the app key, a debug flag,
 * an array of platform names, the splash and information configs and an optional local platform
 * config. The private constructor reads each Builder field once, and the class exposes only
 * getters, so its values are fixed when build() runs. The platform-name array is kept as the same
 * reference the caller passed. Each has* check guards the getter that matches it, because those
 * getters reach into the local platform config without null checks.
 */
package com.belrivel.adsdk.support.entity;

import com.belrivel.adsdk.adsuyi.information.AdSuyiInfomationConfig;
import com.belrivel.adsdk.adsuyi.splash.AdSuyiSplashConfig;

import java.util.List;
import java.util.Map;

public class AdConfig {
    private String appKey;

    private boolean debug;

    private String[] admobPlatforms;

    private AdLocalPlatformConfig adLocalPlatformConfig;

    private AdSuyiSplashConfig config;

    private AdSuyiInfomationConfig informationConfig;

    private AdConfig(Builder builder) {
        this.debug = builder.debug;
        this.admobPlatforms = builder.admobPlatforms;
        this.adLocalPlatformConfig = builder.adLocalPlatformConfig;
        this.config = builder.config;
        this.informationConfig = builder.informationConfig;
        this.appKey = builder.appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isDebug() {
        return debug;
    }

    public String[] getAdmobPlatforms() {
        return admobPlatforms;
    }

    /**
     * True only when a local platform config exists, its wrapper is non-null and the wrapper's
     * data list has at least one entry. A list that is present but empty returns false.
     */
    public boolean hasLocalAdPlatform() {
        return adLocalPlatformConfig != null
                && adLocalPlatformConfig.getLocalAdPlatformWrapper() != null
                && adLocalPlatformConfig.getLocalAdPlatformWrapper().getData().size() > 0;
    }

    /**
     * Dereferences the config and its wrapper directly, so check hasLocalAdPlatform first. With no
     * local platform config set, this throws NullPointerException.
     */
    public List<AdPlatformBean> getLocalAdPlatform() {
        return adLocalPlatformConfig.getLocalAdPlatformWrapper().getData();
    }

    public AdSuyiSplashConfig getConfig() {
        return config;
    }

    public AdSuyiInfomationConfig getInformationConfig() {
        return informationConfig;
    }

    public AdLocalPlatformConfig getAdLocalPlatformConfig() {
        return adLocalPlatformConfig;
    }

    /**
     * Uses the same three-step guard as hasLocalAdPlatform, applied to the position map: a null
     * config, a null map and an empty map all give false.
     */
    public boolean hasAdPositionLocalMap() {
        return adLocalPlatformConfig != null
                && adLocalPlatformConfig.getAdPositionMap() != null
                && adLocalPlatformConfig.getAdPositionMap().size() > 0;
    }

    /**
     * Like getLocalAdPlatform, this assumes a local platform config is set, so guard it with
     * hasAdPositionLocalMap.
     */
    public Map<AdLocalPlatformConfig.AdPositionLocalKey, AdPositionWrapperBean> getAdPositionMap() {
        return adLocalPlatformConfig.getAdPositionMap();
    }

    /**
     * Collects values through chained setters. Any field left unset stays null in the built
     * AdConfig, except debug, which stays false. Each build() call makes a new AdConfig from the
     * values held at that moment.
     */
    public static class Builder {
        private String appKey;

        private boolean debug;

        private String[] admobPlatforms;

        private AdSuyiSplashConfig config;

        private AdSuyiInfomationConfig informationConfig;

        private AdLocalPlatformConfig adLocalPlatformConfig;

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Stores the varargs array itself. Calling this with no arguments stores an empty array,
         * not null.
         */
        public Builder admobPlatforms(String... admobPlatforms) {
            this.admobPlatforms = admobPlatforms;
            return this;
        }

        public Builder config(AdSuyiSplashConfig config) {
            this.config = config;
            return this;
        }

        public Builder informationConfig(AdSuyiInfomationConfig informationConfig) {
            this.informationConfig = informationConfig;
            return this;
        }

        public Builder adLocalPlatformConfig(AdLocalPlatformConfig adLocalPlatformConfig) {
            this.adLocalPlatformConfig = adLocalPlatformConfig;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }

    }
}
