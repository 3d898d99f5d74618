/*
 * Makes an activity's status bar transparent and lets its layout draw beneath it, choosing dark or
 * light status-bar icons and a transparent or white navigation bar from two flags. Nothing happens
 * below API 21, and any exception is logged instead of thrown.
 */
package com.brisafen.support.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ThemeUtil {

    /**
     * 设置状态栏透明
     *
     * @param activity           注意此 activity 所设置的布局页面要能够嵌套在系统 fit 布局
     * @param isLightStatusColor 是否是浅色的状态栏
     * @param isLightNavColor    是否是浅色的导航栏
     */
    public static void setStatusBarTransparent(Activity activity, boolean isLightStatusColor, boolean isLightNavColor) {
        try {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 21) {
                // Clearing the translucent flag and requesting system bar background drawing are
                // both needed for setStatusBarColor and setNavigationBarColor to take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //状态栏黑色字体
                int globalLightVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                //状态栏白色字体
                int globalDarkVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

                // Each flag combination has its own branch, and only the dark-status,
                // light-navigation case also lays content out under the navigation bar; the
                // light-status-bar flag only changes icon colour from API 23 on.
                if (isLightStatusColor && isLightNavColor) {
                    //浅色状态栏，透明导航栏
                    window.getDecorView().setSystemUiVisibility(globalLightVisibility);
                    window.setNavigationBarColor(Color.TRANSPARENT);
                } else if (isLightStatusColor && !isLightNavColor) {
                    //浅色状态栏，白色导航栏
                    window.getDecorView().setSystemUiVisibility(globalLightVisibility);
                    window.setNavigationBarColor(Color.WHITE);
                } else if (!isLightStatusColor && isLightNavColor) {
                    //深色状态栏，布局延伸到透明导航栏下
                    window.getDecorView().setSystemUiVisibility(globalDarkVisibility | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                    window.setNavigationBarColor(Color.TRANSPARENT);
                } else if (!isLightStatusColor && !isLightNavColor) {
                    window.getDecorView().setSystemUiVisibility(globalDarkVisibility);
                    window.setNavigationBarColor(Color.WHITE);
                }
                // Set in every branch after the flags; with LAYOUT_FULLSCREEN the content starts
                // at the top of the screen, behind the status bar.
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
