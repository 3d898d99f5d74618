package com.dalletia.baseurlreplace.interceptor;

import androidx.annotation.NonNull;

import com.dalletia.baseurlreplace.BaseUrlReplaceSdk;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The rule: a request whose URL starts with the formal base URL (BaseUrlReplaceSdk's callback) is
 * sent to the configured base URL instead, with the rest of its URL kept, when one is configured.
 * E.g. formal https://api.books.example/, configured http://127.0.0.1:8080/: a request for
 * https://api.books.example/api/x?a=1 goes to http://127.0.0.1:8080/api/x?a=1. Other requests pass.
 */
public class BaseUrlReplaceInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        BaseUrlReplaceSdk sdk = BaseUrlReplaceSdk.getInstance();
        String formal = trimSlash(sdk.getFormalBaseUrl());
        if (formal.isEmpty()) return chain.proceed(request);
        String target = trimSlash(sdk.getBaseUrl());
        String url = request.url().toString();
        if (target.isEmpty() || !url.startsWith(formal)
                || (url.length() > formal.length() && "/?#".indexOf(url.charAt(formal.length())) < 0)) {
            return chain.proceed(request);
        }
        HttpUrl replaced = HttpUrl.parse(target + url.substring(formal.length()));
        return chain.proceed(replaced == null ? request : request.newBuilder().url(replaced).build());
    }

    private static String trimSlash(String url) {
        if (url == null) return "";
        String trimmed = url.trim();
        while (trimmed.endsWith("/")) trimmed = trimmed.substring(0, trimmed.length() - 1);
        return trimmed;
    }
}
