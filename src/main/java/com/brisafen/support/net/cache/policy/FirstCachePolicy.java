/*
 * Cache-then-network policy: a cached entry is delivered right after onStart, then the request
 * always runs and reports its own result, so the callback can receive data twice.
 */
package com.brisafen.support.net.cache.policy;

import com.brisafen.support.net.cache.CacheBean;
import com.brisafen.support.net.cache.CacheCall;
import com.brisafen.support.net.cache.CacheCallback;

/**
 * @Des 1. 有缓存就返回缓存，再请求网络更新 2. 没缓存就请求网络
 */

public class FirstCachePolicy<T> extends BaseCachePolicy<T> {

    public FirstCachePolicy(CacheCall<T> cacheCall) {
        super(cacheCall);
    }

    @Override
    public void requestAsync(CacheBean<T> cache, CacheCallback<T> cb) {
        if (cb != null) {
            cb.onStart(cacheCall.getRealCall());
            if (cache != null) {
                cb.onCacheSuccess(cache.getData());
            }
        }
        // Runs even with a null callback, which still saves a successful response to the cache.
        request(cb);
    }
}
