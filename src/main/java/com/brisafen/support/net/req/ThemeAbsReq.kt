/*
 * Base request that sets fixed device and app headers when it is built, refreshes the language and
 * Authorization headers on demand, and builds a typed Retrofit service. Subclasses can override
 * createDispatcher and getCallAdapterFactory, and initDecryptApi reads both when it assembles the
 * OkHttp client. In debug builds, headers, queries and the base URL go to DebugHttpInterface
 * instead of getRetrofit.
 */
package com.brisafen.support.net.req

import android.os.Build
import android.util.Base64

import com.dalletia.baseurlreplace.interceptor.BaseUrlReplaceInterceptor
import com.dalletia.baseurlreplace.util.PackageUtil
import com.dalletia.network.runtime.cache.CacheStrategy
import com.dalletia.network.runtime.cache.CacheStrategyReq
import com.brisafen.base.BaseApplication
import com.brisafen.support.net.DebugHttpInterface
import com.brisafen.support.net.RetrofitApi
import com.brisafen.support.utils.AppUtils
import com.brisafen.support.utils.MachineManager
import com.brisafen.support.utils.Store

import okhttp3.Dispatcher
import okhttp3.OkHttpClient

open class ThemeAbsReq<T>: CacheStrategyReq<T> {
    /**
     * Takes an explicit base URL. The other constructor fills the same headers but uses the
     * default host.
     */
    constructor(baseUrl:String, strategy: CacheStrategy? = null): super(baseUrl, strategy) {
        val context = BaseApplication.getAppContext()
        getHeaders()["machine"] = MachineManager.instance().getMachine(context)
        // Build.MODEL comes from the platform and may be null, so an empty string is sent instead.
        getHeaders()["device"] = Build.MODEL?:""
        getHeaders()["terminal"] = "0"
        getHeaders()["app"] = BaseApplication.getAppContext().packageName
        getHeaders()["appId"] = "YOUR_APP_ID"
        getHeaders()["version"] = AppUtils.getAppVersionName()
        getHeaders()["channel"] = "google"
        getHeaders()["sys_version"] = Build.VERSION.SDK_INT.toString()
    }

    constructor(strategy: CacheStrategy? = null): super("https://api.books.example/", strategy) {
        val context = BaseApplication.getAppContext()
        getHeaders()["machine"] = MachineManager.instance().getMachine(context)
        getHeaders()["device"] = Build.MODEL?:""
        getHeaders()["terminal"] = "0"
        getHeaders()["app"] = BaseApplication.getAppContext().packageName
        getHeaders()["appId"] = "YOUR_APP_ID"
        getHeaders()["version"] = AppUtils.getAppVersionName()
        getHeaders()["channel"] = "google"
        getHeaders()["sys_version"] = Build.VERSION.SDK_INT.toString()

    }

    /**
     * Returning null makes initDecryptApi leave OkHttp's own dispatcher in place.
     */
    open fun createDispatcher(): Dispatcher? {
        return null
    }

    /**
     * Writes into the shared header map. Call it again whenever the channel or the user session
     * changes.
     */
    fun update() {
        getHeaders()["language"] = Store.instance().getChannel()?: ""
        // toByteArray encodes the session string as UTF-8 before it is Base64-encoded.
        var sm = RetrofitApi.getUserManager()?.getSession()?.toByteArray()
        var base64SM = ""
        if (sm != null) {
            try {
                base64SM = Base64.encodeToString(sm, Base64.NO_WRAP).trim()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // With no session, or if encoding fails, Authorization is set to an empty string rather
        // than removed.
        getHeaders()["Authorization"] = base64SM
    }

    /**
     * The type must be reified so T::class.java can name the service interface. This T shadows the
     * class's own T.
     */
    inline fun <reified T : Any> initDecryptApi(): T {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(BaseUrlReplaceInterceptor())
        createDispatcher()?.let {
            builder.dispatcher(it)
        }
        if (PackageUtil.isDebug()) {
            return DebugHttpInterface.doRequest(
                getHeaders(),
                getQuerys(),
                getBaseUrl(),
                builder,
                getCallAdapterFactory()
            ).create(T::class.java)
        } else {
            return getRetrofit(builder).create(T::class.java)
        }
    }
}
