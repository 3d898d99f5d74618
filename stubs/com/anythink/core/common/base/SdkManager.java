package com.anythink.core.common.base;

import android.content.Context;

/** Stand-in for the AnyThink/TopOn internal SDK context holder (used by the patched RefreshTimer). */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private Context context;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }
}
