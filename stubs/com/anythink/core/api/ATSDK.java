package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the AnyThink/TopOn SDK entry (ad SDKs are not rebuilt): no EU traffic, no GDPR level. */
public final class ATSDK {
    private static String appId;
    private static String appKey;
    private static boolean networkLogDebug;

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    /**
     * Always answers not EU at once, where the SDK determines it over the network.
     */
    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResultCallback(false));
    }

    public static int getGDPRDataLevel(Context context) {
        return 0;
    }

    public static void showGdprAuth(Context context) {
    }
}
