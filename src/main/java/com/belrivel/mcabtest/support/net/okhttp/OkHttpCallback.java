package com.belrivel.mcabtest.support.net.okhttp;

/** Result of one request: onStart with its handle, then onSuccess with the body or onError. */
public interface OkHttpCallback {
    void onStart(OkHttpDisposable disposable);

    void onSuccess(String s);

    void onError(String s);
}
