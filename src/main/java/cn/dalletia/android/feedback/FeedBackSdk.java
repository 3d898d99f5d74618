/*
 * Opens an e-mail app with a subject built from the app name and a body that ends with app,
 * version, package and device details. If the version lookup fails, the version is left blank. If
 * no app can handle the intent, only a warning is logged.
 */
package cn.dalletia.android.feedback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import cn.qmin.novel.R;

/**
 * User feedback: opens an e-mail app on a message about this app, its version and the device, for
 * the user to write and send.
 */
public class FeedBackSdk {

    private static final FeedBackSdk INSTANCE = new FeedBackSdk();

    public static FeedBackSdk instance() {
        return INSTANCE;
    }

    public void startFeedBack(Activity activity) {
        if (activity == null) return;
        String app = activity.getString(R.string.app_name);
        // Stays "" when the package lookup throws, so the text then shows the app name followed by
        // an empty version.
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // no version to name
        }
        String about = app + " " + version + " (" + activity.getPackageName() + "), Android "
                + Build.VERSION.RELEASE + ", " + Build.MANUFACTURER + " " + Build.MODEL;
        // A bare mailto: with ACTION_SENDTO offers only e-mail apps and leaves the recipient for
        // the user to fill in. The body opens with two blank lines and a "--" separator, so the
        // user writes above the details.
        Intent send = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject, app))
                .putExtra(Intent.EXTRA_TEXT, "\n\n--\n" + about);
        try {
            activity.startActivity(send);
        } catch (ActivityNotFoundException e) {
            Log.w("FeedBackSdk", "no e-mail app", e);
        }
    }
}
