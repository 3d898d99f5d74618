package com.mbridge.msdk.foundation.db;

import android.content.Context;

/** Stand-in for the MBridge SDK's database handle (obfuscated name kept; used by the patched OperateViewsTask). */
public class g {
    private static final g INSTANCE = new g();

    public static g a(Context context) {
        return INSTANCE;
    }
}
