/*
 * Sends one GET per call to the A/B config service through a shared OkHttpClient and reports the
 * outcome to an OkHttpCallback. init must set baseUrl first: without a parseable URL the call
 * fails at once through onError, and onStart is never called. Otherwise onStart receives a cancel
 * handle and the call runs asynchronously, followed by onSuccess or onError. These run on the main
 * thread, or on OkHttp's thread, as the caller asks.
 */
package com.belrivel.mcabtest;

import android.os.Handler;
import android.os.Looper;

import com.belrivel.mcabtest.support.net.okhttp.OkHttpCallback;
import com.belrivel.mcabtest.support.net.okhttp.OkHttpDisposable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the A/B config service: GET {baseUrl}abtest/config?key=&machine= answers the JSON of
 * the experiment value this machine gets for the key, e.g. {"experiment_variable":"open"}.
 */
public final class MCABTestManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Declared volatile so a URL set by init on one thread is seen by requests started on another.
     */
    private static volatile String baseUrl;

    private MCABTestManager() {
    }

    /** The service's base URL (a setting of the host app). */
    public static void init(String baseUrl) {
        MCABTestManager.baseUrl = baseUrl;
    }

    /** Fetches the value of key for machine; with onMainThread the callback runs on the main thread. */
    public static void getOkHttpAbTestConfig(String key, String machine, boolean onMainThread, OkHttpCallback callback) {
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        if (base == null) {
            deliver(onMainThread, () -> callback.onError("A/B config service URL not set"));
            return;
        }
        // addPathSegments appends to the base's path, so a base path of /api/ yields
        // /api/abtest/config. The builder encodes the key and machine values.
        HttpUrl url = base.newBuilder().addPathSegments("abtest/config")
                .addQueryParameter("key", key).addQueryParameter("machine", machine).build();
        Call call = CLIENT.newCall(new Request.Builder().url(url).build());
        callback.onStart(new OkHttpDisposable(call));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(onMainThread, () -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read before the status check, so a non-2xx answer still reaches
                    // onError with the server's text, e.g. "404 " followed by the body.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliver(onMainThread, () -> callback.onError(String.valueOf(e.getMessage())));
                    return;
                }
                if (response.isSuccessful()) {
                    deliver(onMainThread, () -> callback.onSuccess(body));
                } else {
                    deliver(onMainThread, () -> callback.onError(response.code() + " " + body));
                }
            }
        });
    }

    /**
     * Without onMainThread the result runs inline. That is the caller's thread for the early URL
     * error, and OkHttp's callback thread otherwise.
     */
    private static void deliver(boolean onMainThread, Runnable result) {
        if (onMainThread) {
            new Handler(Looper.getMainLooper()).post(result);
        } else {
            result.run();
        }
    }
}
