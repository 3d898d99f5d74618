/*
 * Reads the app's version name from the package manager, using the application context.
 */
package com.brisafen.support.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.brisafen.base.BaseApplication;

public class AppUtils {

    /** The app's versionName, or "" when it can't be read. */
    public static String getAppVersionName() {
        Context context = BaseApplication.getAppContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package without a versionName also yields "", so callers never get null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
