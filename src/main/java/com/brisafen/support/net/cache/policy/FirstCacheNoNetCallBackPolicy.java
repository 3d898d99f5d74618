/*
 * With a cached entry, the callback gets that data and then a network refresh that updates the
 * cache but ends with onFinish only. Without one, a normal request reports network success.
 */
package com.brisafen.support.net.cache.policy;

import com.brisafen.support.net.cache.CacheBean;
import com.brisafen.support.net.cache.CacheCall;
import com.brisafen.support.net.cache.CacheCallback;

/**
 * @Des 1. 有缓存就返回缓存，网络请求成功后只走onFinish 2. 没缓存就正常请求网络
 */

public class FirstCacheNoNetCallBackPolicy<T> extends BaseCachePolicy<T> {

    public FirstCacheNoNetCallBackPolicy(CacheCall<T> cacheCall) {
        super(cacheCall);

    }

    @Override
    public void requestAsync(CacheBean<T> cache, CacheCallback<T> cb) {
        if (cb != null) {
            cb.onStart(cacheCall.getRealCall());
            if (cache == null) {
                request(cb);
                return;
            }
            cb.onCacheSuccess(cache.getData());
        }
        // Also reached when the callback is null, in which case the request only refreshes the
        // cache.
        request(cb, false);
    }
}
