/*
 * Wraps android.util.Log behind a global on/off switch and a minimum level set by setEnable. A
 * message is logged only when logging is enabled, its level is at or above logLevel, and
 * Log.isLoggable reports that level loggable for the shared "jdtts:" tag rather than the caller's
 * tag.
 */
package com.ixnorel.tts;

import android.util.Log;

public class JDLogProxy {

    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    public static final int ASSERT = Log.ASSERT;

    private static boolean isEnable = true;
    /**
     * Defaults to WARN, so v, d and i stay silent until setEnable lowers it; e.g. level INFO lets
     * i and w through.
     */
    private static int logLevel = Log.WARN;

    final static String TAG = "jdtts:";

    public JDLogProxy() {

    }

    public static void setEnable(boolean enable, int level) {
        isEnable = enable;
        logLevel = level;
    }

    //VERBOSE
    public static void v(String tag, String msg) {
        if (isEnable && logLevel <= VERBOSE) {
            if (Log.isLoggable(TAG, VERBOSE))
                Log.v(tag, msg);
        }
    }

    //INFO
    public static void i(String tag, String msg) {
        if (isEnable && logLevel <= INFO) {
            if (Log.isLoggable(TAG, INFO))
                Log.i(tag, msg);
        }
    }

    // DEBUG
    public static void d(String tag, String msg) {
        if (isEnable && logLevel <= DEBUG) {
            if (Log.isLoggable(TAG, DEBUG))
                Log.d(tag, msg);
        }
    }

    // WARN
    public static void w(String tag, String msg) {
        if (isEnable && logLevel <= WARN) {
            if (Log.isLoggable(TAG, WARN))
                Log.w(tag, msg);
        }
    }

    // ERROR
    public static void e(String tag, String msg) {
    }
}
