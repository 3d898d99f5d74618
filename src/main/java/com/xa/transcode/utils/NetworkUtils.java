/*
 * Reports whether the device has an active network that is connected, by asking the
 * ConnectivityManager of the Application held in the static field.
 */
package com.xa.transcode.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @Description: 网络连接状态检查
 */

public final class NetworkUtils {

    /**
     * Must be set before isNetworkConnected is called. While it is null, getNetworkInfo throws a
     * NullPointerException.
     */
    public static Application application;

    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo = getNetworkInfo();
        // No active network (null) counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    private static NetworkInfo getNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

}
