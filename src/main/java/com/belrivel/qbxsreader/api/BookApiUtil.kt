/*
 * Builds and caches three BookApi instances, one for each request configuration held by ApiUtils
 * (baseReq, baseObservableReq and baseSuspendReq). Each one is created on first access from an
 * OkHttpClient builder carrying BaseUrlReplaceInterceptor and an optional dispatcher. In debug
 * builds the Retrofit object then comes from DebugHttpInterface with the req's headers, queries,
 * base url and call adapter factory, and otherwise from the req itself. Every getter calls
 * update() on its req before returning the cached instance.
 */
package com.belrivel.qbxsreader.api

import com.dalletia.baseurlreplace.interceptor.BaseUrlReplaceInterceptor
import com.dalletia.baseurlreplace.util.PackageUtil
import com.brisafen.support.net.ApiUtils
import com.brisafen.support.net.DebugHttpInterface
import com.brisafen.support.net.req.ThemeAbsReq
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object BookApiUtil {

    /**
     * The synchronized lazy makes concurrent first callers share a single build.
     */
    private val api: BookApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Throws ClassCastException if baseReq is not a ThemeAbsReq.
        val req = ApiUtils.baseReq as ThemeAbsReq<*>
        val retrofit: Retrofit
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        // The interceptor is added before Retrofit is built, so every request from this instance
        // passes through it.
        builder.addInterceptor(BaseUrlReplaceInterceptor())
        // When createDispatcher returns null, the client keeps OkHttp's default dispatcher.
        req.createDispatcher()?.let {
            builder.dispatcher(it)
        }
        if (PackageUtil.isDebug()) {
            // The values passed here are read once, at first access, and stay fixed for the cached
            // instance.
            retrofit = DebugHttpInterface.doRequest(
                req.headers,
                req.querys,
                req.baseUrl,
                builder,
                req.callAdapterFactory
            )
        } else {
            retrofit = req.getRetrofit(builder)
        }
        retrofit.create(BookApi::class.java)
    }

    /**
     * This is the same construction as api, but the headers, base url and call adapter come from
     * baseObservableReq.
     */
    private val observableApi: BookApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val req = ApiUtils.baseObservableReq as ThemeAbsReq<*>
        val retrofit: Retrofit
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.addInterceptor(BaseUrlReplaceInterceptor())
        req.createDispatcher()?.let {
            builder.dispatcher(it)
        }
        if (PackageUtil.isDebug()) {
            retrofit = DebugHttpInterface.doRequest(
                req.headers,
                req.querys,
                req.baseUrl,
                builder,
                req.callAdapterFactory
            )
        } else {
            retrofit = req.getRetrofit(builder)
        }
        retrofit.create(BookApi::class.java)
    }

    /**
     * This is the same construction again, with the configuration read from baseSuspendReq.
     */
    private val suspendCacheApi: BookApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val req = ApiUtils.baseSuspendReq as ThemeAbsReq<*>
        val retrofit: Retrofit
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.addInterceptor(BaseUrlReplaceInterceptor())
        req.createDispatcher()?.let {
            builder.dispatcher(it)
        }
        if (PackageUtil.isDebug()) {
            retrofit = DebugHttpInterface.doRequest(
                req.headers,
                req.querys,
                req.baseUrl,
                builder,
                req.callAdapterFactory
            )
        } else {
            retrofit = req.getRetrofit(builder)
        }
        retrofit.create(BookApi::class.java)
    }


    //retrofit api
    @JvmStatic
    fun getRetrofitApi(): BookApi {
        // update() runs before the lazy property is read, so on the first call the instance is
        // built from the refreshed req.
        ApiUtils.baseReq.update()
        return api
    }

    //rxjava retrofit api
    @JvmStatic
    fun getObservableRetrofitApi(): BookApi {
        ApiUtils.baseObservableReq.update()
        return observableApi
    }

    //suspend coroutine retrofit api
    @JvmStatic
    fun getSuspendCacheRetrofitApi(): BookApi {
        ApiUtils.baseSuspendReq.update()
        return suspendCacheApi
    }

}
