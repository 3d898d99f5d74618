/*
 * Lazily builds one OkHttpClient with 15-second connect and read timeouts, and hands the same
 * client to every caller.
 */
package com.xa.transcode.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * A class to manage and maintain only one instance of OkHttpClient in the application
 */
public class OkHttpClientManager {
    private OkHttpClientManager() {
        client = new OkHttpClient.Builder()
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .build();
    }

    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (OkHttpClientManager.class) {
                if (client == null) {
                    // The constructor stores its client in the static field, so the manager object
                    // created here is discarded.
                    new OkHttpClientManager();
                }
            }
        }

        return client;
    }
}
