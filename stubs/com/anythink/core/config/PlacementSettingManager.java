package com.anythink.core.config;

import android.content.Context;

/** Stand-in for the AnyThink/TopOn placement settings (used by the patched RefreshTimer): none are served. */
public class PlacementSettingManager {
    private static final PlacementSettingManager INSTANCE = new PlacementSettingManager();

    public static PlacementSettingManager getInstance(Context context) {
        return INSTANCE;
    }

    public PlacementConfig getPlacementSetting(String placementId) {
        return null;
    }
}
