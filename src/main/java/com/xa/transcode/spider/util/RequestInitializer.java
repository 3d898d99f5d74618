package com.xa.transcode.spider.util;

import com.xa.transcode.spider.model.ContentCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Probes a site before its rule searches: one timed request to the domain's home page, so that
 * the fastest sites are searched first.
 */
public final class RequestInitializer {
    /** The time given to a site that does not answer, or answers with an error. */
    public static final int UNREACHABLE = 60_000;

    public static void initialize(ContentCallback callback) {
        long start = System.currentTimeMillis();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + callback.domain + "/").openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            int code = connection.getResponseCode();
            callback.content.append(code).append(' ').append(connection.getResponseMessage());
            connection.disconnect();
            callback.costTime = code < 400 ? (int) (System.currentTimeMillis() - start) : UNREACHABLE;
        } catch (IOException e) {
            callback.costTime = UNREACHABLE;
        }
        AppLog.log("initialize " + callback.domain, callback.costTime + " ms");
    }
}
