package com.anythink.core.config;

/** Stand-in for an AnyThink/TopOn placement's settings (used by the patched RefreshTimer). */
public class PlacementConfig {
    private int autoRefreshSwitch;
    private long autoRefreshInterval;

    public int getAutoRefreshSwitch() {
        return autoRefreshSwitch;
    }

    public long getAutoRefreshInterval() {
        return autoRefreshInterval;
    }
}
