/*
 * Package lookups: the app's own name, whether another package is installed, and opening a chat
 * link in whichever app handles it.
 */
package com.brisafen.support.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class PackageUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean appInstalled(Context context, String packageName) {
        try {
            // The result depends only on whether the lookup throws NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens a WhatsApp chat link; without an app that takes it, says so. */
    public static void jumpWhatsapp(Activity activity, String url) {
        // A null activity or url does nothing, with no toast.
        if (activity == null || url == null) {
            return;
        }
        try {
            // The intent names no package, so any app that handles the URI may open it. The toast
            // appears only when none does.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("WhatsApp is not installed");
        }
    }
}
