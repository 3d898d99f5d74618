package com.dalletia.network.runtime.cache;

import androidx.annotation.Nullable;

import com.dalletia.network.runtime.net.coroutines.IBaseResponseCallAdapterFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A request setup for one API: its base URL, the headers and query parameters added to every
 * request (read anew for each request, so later changes apply), its cache strategy and call
 * adapter, and the Retrofit built from these. {@code T} is the API interface it is meant for.
 */
public class CacheStrategyReq<T> {
    private final Map<String, String> headers = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> querys = Collections.synchronizedMap(new HashMap<>());
    private final String baseUrl;
    @Nullable
    private final CacheStrategy cacheStrategy;

    public CacheStrategyReq(String baseUrl, @Nullable CacheStrategy cacheStrategy) {
        this.baseUrl = baseUrl;
        this.cacheStrategy = cacheStrategy;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getQuerys() {
        return querys;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    @Nullable
    public CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    /** Adapts the API's methods that return LiveData of a response envelope (and caches suspend ones). */
    public CallAdapter.Factory getCallAdapterFactory() {
        return new IBaseResponseCallAdapterFactory(cacheStrategy);
    }

    /** A Retrofit on {@code builder}'s client that adds the headers and query parameters, with Gson. */
    public Retrofit getRetrofit(OkHttpClient.Builder builder) {
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl.Builder url = request.url().newBuilder();
            synchronized (querys) {
                for (Map.Entry<String, String> query : querys.entrySet()) url.addQueryParameter(query.getKey(), query.getValue());
            }
            Request.Builder out = request.newBuilder().url(url.build());
            synchronized (headers) {
                for (Map.Entry<String, String> header : headers.entrySet()) out.header(header.getKey(), header.getValue());
            }
            return chain.proceed(out.build());
        });
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(getCallAdapterFactory())
                .build();
    }
}
