package com.brisafen.support.net.cache.lru;

import okhttp3.Request;

/**
 * Cache keys of requests: a GET is stored under its full URL; other methods are not stored.
 */
public class GenerateKeyFactory {

    public static String generateRequestKey(Request request) {
        if (!"GET".equals(request.method())) {
            return null;
        }
        return request.url().toString();
    }
}
