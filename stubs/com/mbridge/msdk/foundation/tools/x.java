package com.mbridge.msdk.foundation.tools;

import android.util.Log;

/** Stand-in for the MBridge SDK's logger (obfuscated name kept). */
public class x {
    public static void b(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
