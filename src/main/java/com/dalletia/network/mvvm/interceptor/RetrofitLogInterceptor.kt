package com.dalletia.network.mvvm.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and response, with headers and bodies, to logcat (tag "Retrofit").
 */
class RetrofitLogInterceptor : Interceptor {
    private val logger = HttpLoggingInterceptor { Log.d("Retrofit", it) }.setLevel(HttpLoggingInterceptor.Level.BODY)

    override fun intercept(chain: Interceptor.Chain): Response = logger.intercept(chain)
}
