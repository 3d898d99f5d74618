/*
 * Builds a Retrofit instance with Gson conversion and the given call adapter on an OkHttp client.
 * The client logs through RetrofitLogInterceptor and, when maps are given, adds headers and query
 * parameters to every request. The caller's builder is reused when passed, so its interceptors and
 * dispatcher are kept. block sees the built client once, before Retrofit wraps it.
 */
package com.brisafen.support.net

import com.dalletia.network.mvvm.interceptor.RetrofitLogInterceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DebugHttpInterface {
    companion object {
        @JvmStatic
        fun doRequest(
            headers: Map<String, String>?,
            queryMap: Map<String, String>?,
            baseUrl: String,
            _clientBuilder: OkHttpClient.Builder?,
            factory: CallAdapter.Factory,
            block: ((OkHttpClient) -> Unit)? = null
        ): Retrofit {
            val retrofitBuilder =
                Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(factory)
            val okBuilderReal = _clientBuilder ?: OkHttpClient.Builder()
            // Index 0 puts the logger ahead of every interceptor already on the builder. The
            // header and query interceptor is added later, so the logger sees requests without
            // those additions.
            okBuilderReal.interceptors().add(0, RetrofitLogInterceptor())
            if (headers != null || queryMap != null) {
                okBuilderReal.addInterceptor { chain ->
                    val request = chain.request()
                    val builder = request.newBuilder()
                    queryMap?.let {
                        val url = request.url.newBuilder()
                        // The map is copied under its own lock on each request, so later changes
                        // to the same map reach later requests.
                        synchronized(it) { it.toMap() }.forEach {
                            // addQueryParameter appends. An existing ?page=1 plus a map entry
                            // page=2 gives ?page=1&page=2.
                            url.addQueryParameter(it.key, it.value)
                        }
                        builder.url(url.build())
                    }
                    headers?.let { synchronized(it) { it.toMap() } }?.forEach {
                        // addHeader appends, so a header already on the request gets a second
                        // value instead of being replaced.
                        builder.addHeader(it.key, it.value)
                    }
                    chain.proceed(builder.build())
                }
            }
            val client = okBuilderReal.build()
            block?.invoke(client)
            return retrofitBuilder.client(client).build()
        }
    }
}
