package com.belrivel.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import cn.qmin.novel.R;

/**
 * Device info: a long press on a bound view shows the app's package and version and the device's
 * model and Android version, for support.
 */
public class DIManager {

    private static final DIManager INSTANCE = new DIManager();

    public static DIManager getInstance() {
        return INSTANCE;
    }

    public void bindView(Activity activity, View view) {
        view.setOnLongClickListener(v -> {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.device_info)
                    .setMessage(info(activity))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            return true;
        });
    }

    private static String info(Activity activity) {
        String version = "";
        try {
            PackageInfo p = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = p.versionName + " (" + p.versionCode + ")";
        } catch (PackageManager.NameNotFoundException ignored) {
            // no version to show
        }
        return activity.getPackageName() + " " + version + "\n" + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
