/*
 * Holds the map as passed, not a copy, so later changes the caller makes to it show through
 * getConfig.
 */
package com.belrivel.adsdk.adsuyi.information;

import java.util.Map;

/** Native feed-ad sizes by ad index. */
public class AdSuyiInfomationConfig {
    private final Map<Integer, AdSuyiInfomationItemConfig> config;

    public AdSuyiInfomationConfig(Map<Integer, AdSuyiInfomationItemConfig> config) {
        this.config = config;
    }

    public Map<Integer, AdSuyiInfomationItemConfig> getConfig() {
        return config;
    }
}
