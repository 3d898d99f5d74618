/*
 * Reads and changes screen brightness in two places: the system-wide settings through
 * Settings.System, and the brightness override of a single activity window. System values use an
 * integer scale bounded by getBrightnessMin and getBrightnessMax, while window values are a 0-to-1
 * ratio, so setBrightness converts by dividing by 255.
 */
package com.brisafen.support.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 系统工具
 */
public class SystemUtils {

    /**
     * 检测是否开启了自动亮度调节
     */
    public static boolean isAutoBrightness(Context context) {
        boolean automicBrightness = false;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // A missing setting is logged and reported as manual brightness.
            automicBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }

    /**
     * 获得当前屏幕亮度
     */
    public static int getScreenBrightness(Context context) {
        // Returns 0 when the setting cannot be read.
        int nowBrightnessValue = 0;
        ContentResolver resolver = context.getContentResolver();
        try {
            nowBrightnessValue = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    /**
     * 开启/关闭 自动亮度调节
     */
    public static boolean autoBrightness(Context context, boolean auto) {
        ContentResolver resolver = context.getContentResolver();
        // Returns the result of the settings write; writing system settings requires the app to
        // hold the write-settings permission.
        return Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, auto ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 设置当前窗口亮度（0-255）
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Maps 0-255 onto 0.0-1.0, so 128 becomes about 0.502; the divisor stays 255 even if
        // getBrightnessMax reports a different maximum.
        lp.screenBrightness = (float) brightness * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }


    /**
     * 通过比例值设置当前窗口亮度
     */
    public static void setBrightnessRatio(Activity activity, float systemBrightnessRatio) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Passes the value through unchanged; a negative value such as -1 makes the window follow
        // the system brightness again.
        lp.screenBrightness = systemBrightnessRatio;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 获得当前窗口亮度比例值
     */
    public static float getBrightnessRatio(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Negative while the window has no override and follows the system setting.
        return lp.screenBrightness;
    }

    /**
     * 获取最大亮度
     */
    public static int getBrightnessMax() {
        try {
            Resources system = Resources.getSystem();
            // Looks up the framework's own integer resource by name; 0 means the device does not
            // define it, and that case and any lookup failure both fall back to 255.
            int brightnessMaxId = system.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
            if (brightnessMaxId != 0) {
                return system.getInteger(brightnessMaxId);
            }
        } catch (Exception e) {
        }
        return 255;

    }


    /**
     * 获取最小亮度
     */
    public static int getBrightnessMin() {
        try {
            Resources system = Resources.getSystem();
            // Same lookup as getBrightnessMax; an undefined resource or a failure falls back to 1.
            int brightnessMinId = system.getIdentifier("config_screenBrightnessSettingMinimum", "integer", "android");
            if (brightnessMinId != 0) {
                return system.getInteger(brightnessMinId);
            }
        } catch (Exception e) {
        }
        return 1;
    }
}
