/*
 * Shows one toast at a time from the application context, near the bottom of the screen.
 */
package com.brisafen.support.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.brisafen.base.BaseApplication;

public class ToastUtil {
    private static Toast toast;

    public static void show(int id) {
        show(BaseApplication.getStringWithActivity(id));
    }

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        // Empty or null text shows nothing and leaves any current toast in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Cancels any toast still showing, so quick repeated calls replace it instead of queueing.
        if (toast != null) toast.cancel();
        toast = Toast.makeText(BaseApplication.getAppContext(), text, duration);
        // Placed 240 pixels above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 240);
        toast.show();
    }


}
