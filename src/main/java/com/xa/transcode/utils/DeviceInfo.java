package com.xa.transcode.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's machine id, which every API request carries: kept in memory and in preferences,
 * and made once from the device's identifiers.
 */
public final class DeviceInfo {
    private static final String PREFS = "xa_transcode_device";
    private static final String KEY_MACHINE_ID = "machine_id";
    private static final DeviceInfo instance = new DeviceInfo();

    public String machineId;

    public static DeviceInfo getInstance() {
        return instance;
    }

    public static String loadMachineId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_MACHINE_ID, null);
    }

    public static void saveMachineId(Context context, String machineId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_MACHINE_ID, machineId).apply();
    }

    /** The Android id, or null. */
    public static String getPrimaryId(Context context) {
        return emptyToNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** The hardware serial, or null where the system hides it. */
    @SuppressWarnings("deprecation")
    public static String getSecondaryId(Context context) {
        return Build.UNKNOWN.equals(Build.SERIAL) ? null : emptyToNull(Build.SERIAL);
    }

    /** The device's make and model, or null. */
    public static String getIdSuffix(Context context) {
        return emptyToNull(Build.MANUFACTURER + Build.MODEL);
    }

    public static String createDefaultId() {
        return UUID.randomUUID().toString();
    }

    private static String emptyToNull(String text) {
        return TextUtils.isEmpty(text) ? null : text;
    }
}
