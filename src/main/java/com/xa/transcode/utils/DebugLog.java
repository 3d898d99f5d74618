/*
 * Writes debug-level messages under the novel_log tag, with the location and a space in front, and
 * only while the SDK reports debug mode.
 */
package com.xa.transcode.utils;

import android.util.Log;

import com.xa.transcode.XATSCodeSDK;

/**
 * @Description: Debug log
 */

public final class DebugLog {

    public static void log(String location, String logText) {
        if (XATSCodeSDK.getInstanceSdk().isDebug()) {
            Log.d("novel_log", location + " " + logText);
        }
    }

}
