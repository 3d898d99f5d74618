package com.brisafen.support.net.cache;

import retrofit2.Call;

/**
 * Answers of a CacheCall, in the order its policy gives them; onFinish ends every call that was
 * not cancelled.
 */
public interface CacheCallback<T> {

    void onStart(Call realCall);

    void onCacheSuccess(T response);

    void onNetSuccess(T response);

    void onNetError(String error);

    void onFinish();
}
