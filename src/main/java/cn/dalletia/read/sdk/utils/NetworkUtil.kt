/*
 * Reports whether the active network claims internet capability. It returns false when there is no
 * active network or its capabilities are unavailable.
 */
package cn.dalletia.read.sdk.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import splitties.init.appCtx

object NetworkUtil {
    /** Whether the system has a network with internet. */
    fun isNetSystemUsable(): Boolean {
        val cm = appCtx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork ?: return false) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
