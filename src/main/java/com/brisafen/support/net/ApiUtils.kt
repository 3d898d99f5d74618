/*
 * Keeps process-wide lazy singletons for the request helpers and one Retrofit-generated
 * BaseHttpApi, each built under a lock on first access. The api is built once from baseReq's
 * dispatcher, headers, queries, base URL and call adapter, with a BaseUrlReplaceInterceptor. Debug
 * builds go through DebugHttpInterface, which adds logging. getRetrofitApi refreshes baseReq
 * before every return.
 */
package com.brisafen.support.net

import cn.dalletia.read.sdk.net.base.BaseHttpApi
import com.dalletia.baseurlreplace.interceptor.BaseUrlReplaceInterceptor
import com.dalletia.baseurlreplace.util.PackageUtil
import com.brisafen.support.net.req.ObservableReq
import com.brisafen.support.net.req.ThemeAbsReq
import com.brisafen.support.net.req.ThemeBaseReq
import com.brisafen.support.net.req.ThemeSuspendBaseReq
import okhttp3.OkHttpClient

object ApiUtils {

    @JvmStatic
    val baseReq by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ThemeBaseReq()
    }

    @JvmStatic
    val baseSuspendReq by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ThemeSuspendBaseReq()
    }

    @JvmStatic
    val baseObservableReq by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ObservableReq()
    }

    @JvmStatic
    fun getRetrofitApi(): BaseHttpApi {
        // update runs on every call, but the api below is built only on the first call, right
        // after this update.
        baseReq.update()
        return api
    }

    @JvmStatic
    private val api by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // The lazy init throws if ThemeBaseReq is not a ThemeAbsReq.
        val baseReq = baseReq as ThemeAbsReq<*>
        val okBuilder = OkHttpClient.Builder()
        okBuilder.addInterceptor(BaseUrlReplaceInterceptor())
        // Only a non-null dispatcher replaces OkHttp's default one.
        baseReq.createDispatcher()?.let {
            okBuilder.dispatcher(it)
        }
        if (PackageUtil.isDebug()) {
            // The logger goes in at index 0 there, so it runs before the URL-replace interceptor
            // added above.
            DebugHttpInterface.doRequest(
                baseReq.headers,
                baseReq.querys,
                baseReq.baseUrl,
                okBuilder,
                baseReq.callAdapterFactory
            )
                .create(BaseHttpApi::class.java)
        } else {
            baseReq.getRetrofit(okBuilder).create(BaseHttpApi::class.java)
        }
    }
}
