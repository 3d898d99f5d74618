/*
 * Shared machinery for the cache policies. prepareCache loads an unexpired entry from the LRU
 * cache into the cacheBean field. Each subclass's requestAsync then decides whether to give that
 * data to the callback and whether to call request. request enqueues the real Retrofit call,
 * stores a successful payload back in the LRU cache and sends the outcome to onSuccess or onError.
 * Subclasses that fall back on cacheBean in onError depend on prepareCache having run first, since
 * nothing else fills the field. cancel and isCanceled pass straight through to the CacheCall.
 */
package com.brisafen.support.net.cache.policy;

import android.app.Application;

import com.brisafen.base.BaseApplication;
import com.brisafen.base.R;
import com.brisafen.support.net.cache.CacheBean;
import com.brisafen.support.net.cache.CacheCall;
import com.brisafen.support.net.cache.CacheCallback;
import com.brisafen.support.net.cache.CacheMode;
import com.brisafen.support.net.cache.ServerResponse;
import com.brisafen.support.net.cache.lru.GenerateKeyFactory;
import com.brisafen.support.net.cache.lru.LruCacheManager;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCachePolicy<T> implements CachePolicy<T> {

    /**
     * Entry found by the last prepareCache call; null when nothing usable was loaded or the entry
     * had expired.
     */
    protected CacheBean<T> cacheBean;
    protected CacheCall<T> cacheCall;

    public BaseCachePolicy(CacheCall<T> cacheCall) {
        this.cacheCall = cacheCall;
    }

    @Override
    public boolean onAnalysisResponse(Call<T> call, Response<T> response) {
        // Returning true makes request stop handling the response, so no callbacks fire for it.
        return false;
    }

    @Override
    public CacheBean<T> prepareCache() {
        if (cacheCall.getCacheMode() != CacheMode.NO_CACHE) {
            try {
                // A stored value that is not a CacheBean throws ClassCastException, which is
                // printed and leaves the field as it was.
                cacheBean = (CacheBean<T>) LruCacheManager.
                        getInstance((Application) BaseApplication.getAppContext()).getCachedResponseBody(cacheCall.getCacheKey());
            } catch (ClassCastException e) {
                e.printStackTrace();
            }

        }
        // Also covers NO_CACHE, where the lookup is skipped and an earlier entry may still sit in
        // the field.
        if (cacheBean == null || cacheBean.isCacheExpired()) {
            cacheBean = null;
        }
        return cacheBean;
    }

    @Override
    public void onSuccess(T data, CacheCallback<T> cb) {
        // With a null callback the result is dropped and onFinish is not called.
        if (cb != null) {
            cb.onNetSuccess(data);
            cb.onFinish();
        }
    }

    @Override
    public void onError(String msg, CacheCallback<T> cb) {
        if (cb != null) {
            // Exceptions without a localized message give null here; it becomes an empty string so
            // onNetError always gets text.
            if(msg == null){
                msg = "";
            }
            cb.onNetError(msg);
            cb.onFinish();
        }
    }

    /**
     * Network success is reported through onSuccess.
     */
    public void request(CacheCallback<T> cb) {
        request(cb, true);
    }

    /**
     * When isHaveNetSuccessCallBack is false, a successful response is still cached but the
     * callback only gets onFinish.
     */
    public void request(final CacheCallback<T> cb, final boolean isHaveNetSuccessCallBack) {
        cacheCall.getRealCall().enqueue(new Callback<ServerResponse<T>>() {
            @Override
            public void onResponse(Call<ServerResponse<T>> call, Response<ServerResponse<T>> response) {
                if (onAnalysisResponse((Call<T>) call, (Response<T>) response)) {
                    return;
                }
                ServerResponse<T> serverResponse = response.body();
                if (serverResponse == null) {
                    // A missing body goes through the same failure path as a transport error, with
                    // a localized message.
                    onFailure(call, new Exception(BaseApplication.getAppContext().getString(R.string.tv_net_error)));
                    return;
                }
                // Either 0 or 200 counts as success; any other code is an error carrying the
                // server's message.
                if (serverResponse.getCode() == 0 || serverResponse.getCode() == 200) {
                    if (cacheCall.getCacheMode() != CacheMode.NO_CACHE) {
                        // The save key is built from the request itself, while prepareCache looks
                        // up cacheCall.getCacheKey().
                        saveCacheBean(call.request(), serverResponse.getData());
                    }
                    if (isHaveNetSuccessCallBack) {
                        onSuccess(serverResponse.getData(), cb);
                    } else {
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                } else {
                    // A canceled call gets no callback at all, not even onFinish.
                    if (!call.isCanceled()) {
                        onError(serverResponse.getMessage(), cb);
                    }
                }
            }

            @Override
            public void onFailure(Call<ServerResponse<T>> call, Throwable t) {
                if (!call.isCanceled()) {
                    onError(t.getLocalizedMessage(), cb);
                }
            }
        });
    }

    private void saveCacheBean(Request request, T response) {
        String key = GenerateKeyFactory.generateRequestKey(request);
        // With no key, nothing is stored.
        if (key == null) {
            return;
        }
        CacheBean<T> cacheBean = new CacheBean<>(response, cacheCall.getCacheExpiredTime());
        LruCacheManager.getInstance((Application) BaseApplication.getAppContext())
                .cacheResponseBody(key, cacheBean);
    }

    @Override
    public void cancel() {
        cacheCall.cancel();
    }

    @Override
    public boolean isCanceled() {
        return cacheCall.isCanceled();
    }
}
