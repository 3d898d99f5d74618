/*
 * Contract for a cache policy: load a cached entry, run the request with optional cached delivery
 * through a CacheCallback, report success or error, and support cancellation.
 */
package com.brisafen.support.net.cache.policy;

import com.brisafen.support.net.cache.CacheBean;
import com.brisafen.support.net.cache.CacheCallback;

import retrofit2.Call;
import retrofit2.Response;

public interface CachePolicy<T> {
    boolean onAnalysisResponse(Call<T> call, Response<T> response);

    CacheBean<T> prepareCache();
    
    void onSuccess(T data, CacheCallback<T> cb);
    
    void onError(String msg, CacheCallback<T> cb);

    void requestAsync(CacheBean<T> cache, CacheCallback<T> cb);

    void cancel();

    boolean isCanceled();
}
