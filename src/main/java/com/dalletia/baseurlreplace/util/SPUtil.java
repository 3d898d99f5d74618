/*
 * Reads and writes strings in the private SharedPreferences file "base_url_replace", looking it up
 * through the BaseUrlReplaceSdk instance's context on every call, so that SDK must already hold a
 * context.
 */
package com.dalletia.baseurlreplace.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalletia.baseurlreplace.BaseUrlReplaceSdk;

public class SPUtil {

    public static SharedPreferences getSP() {
        return BaseUrlReplaceSdk.getInstance().getContext().getSharedPreferences("base_url_replace", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply() commits in memory at once and writes to disk in the background.
        getSP().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return getSP().getString(key, defaultValue);
    }
}
