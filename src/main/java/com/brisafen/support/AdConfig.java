package com.brisafen.support;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Ad gate on the install date: no ads in the first hours after the app is installed.
 */
public class AdConfig {

    /**
     * True once freeHours have passed since the first install (an unreadable install time counts
     * as long past).
     */
    public static boolean isLoadAd(Context context, int freeHours) {
        long installTime;
        try {
            installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        return System.currentTimeMillis() - installTime >= freeHours * 3600_000L;
    }
}
