package com.mbridge.msdk.foundation.controller;

import android.content.Context;

/** Stand-in for the MBridge SDK's context holder (obfuscated name kept). */
public class a {
    private static final a INSTANCE = new a();
    private Context context;

    public static a d() {
        return INSTANCE;
    }

    public Context f() {
        return context;
    }
}
