/*
 * A cached entry ends the flow with onCacheSuccess and onFinish and makes no network call; without
 * one, a normal network request runs.
 */
package com.brisafen.support.net.cache.policy;

import com.brisafen.support.net.cache.CacheBean;
import com.brisafen.support.net.cache.CacheCall;
import com.brisafen.support.net.cache.CacheCallback;

/**
 * @Des 1. 有缓存走缓存，不再请求 2. 没缓存就去请求网络
 */

public class NoCacheRequestPolicy<T> extends BaseCachePolicy<T> {

    public NoCacheRequestPolicy(CacheCall<T> cacheCall) {
        super(cacheCall);
    }

    @Override
    public void requestAsync(CacheBean<T> cache, CacheCallback<T> cb) {
        if (cb != null) {
            cb.onStart(cacheCall.getRealCall());
        }
        if (cache == null) {
            request(cb);
        } else {
            // With a cache hit and a null callback, nothing happens at all.
            if (cb != null) {
                cb.onCacheSuccess(cache.getData());
                cb.onFinish();
            }
        }
    }
}
