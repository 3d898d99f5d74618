package com.dalletia.baseurlreplace.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.dalletia.baseurlreplace.BaseUrlReplaceSdk;

/**
 * Facts about the app package.
 */
public class PackageUtil {

    /** Whether the app is a debuggable build (false before BaseUrlReplaceSdk.init). */
    public static boolean isDebug() {
        Context context = BaseUrlReplaceSdk.getInstance().getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
