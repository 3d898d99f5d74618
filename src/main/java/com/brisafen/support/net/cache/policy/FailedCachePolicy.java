/*
 * Network-first policy: it always sends the request, and on error it first gives the callback the
 * entry loaded by prepareCache, then the usual error and finish callbacks.
 */
package com.brisafen.support.net.cache.policy;

import com.brisafen.support.net.cache.CacheBean;
import com.brisafen.support.net.cache.CacheCall;
import com.brisafen.support.net.cache.CacheCallback;

/**
 * @Des 1. 先执行请求，请求成功后，返回请求到的数据，否则读取缓存
 */

public class FailedCachePolicy<T> extends BaseCachePolicy<T> {

    public FailedCachePolicy(CacheCall<T> cacheCall) {
        super(cacheCall);
    }

    @Override
    public void requestAsync(CacheBean<T> cache, CacheCallback<T> cb) {
        if (cb != null) {
            cb.onStart(cacheCall.getRealCall());
        }
        request(cb);
    }

    @Override
    public void onError(String msg, CacheCallback<T> cb) {
        // Reads the cacheBean field filled by prepareCache, not the cache argument that
        // requestAsync receives.
        if (cacheBean != null && cb != null) {
            cb.onCacheSuccess(cacheBean.getData());
        }
        super.onError(msg, cb);
    }
}
