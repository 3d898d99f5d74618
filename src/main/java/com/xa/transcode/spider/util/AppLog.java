package com.xa.transcode.spider.util;

import android.util.Log;

import com.xa.transcode.XATSCodeSDK;

/**
 * The SDK's network and spider log, written only in debug mode.
 */
public final class AppLog {
    private static final String TAG = "XATSCodeSDK_TAG";

    public static void log(String location, String text) {
        if (XATSCodeSDK.getInstanceSdk().isDebug()) {
            Log.d(TAG, location + " " + text);
        }
    }

    /** Raw JSON of an answer. */
    public static void json(String json) {
        log("json", json);
    }

    /** A whole request/answer block, as the HTTP log collects it. */
    public static void block(String block) {
        log("http", block);
    }
}
