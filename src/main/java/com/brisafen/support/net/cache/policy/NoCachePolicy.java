/*
 * Network-only policy: it ignores the cache argument and always runs the request, reporting
 * network success or error to the callback.
 */
package com.brisafen.support.net.cache.policy;

import com.brisafen.support.net.cache.CacheBean;
import com.brisafen.support.net.cache.CacheCall;
import com.brisafen.support.net.cache.CacheCallback;

public class NoCachePolicy<T> extends BaseCachePolicy<T> {
    public NoCachePolicy(CacheCall<T> cacheCall) {
        super(cacheCall);
    }

    @Override
    public void requestAsync(CacheBean<T> cache, CacheCallback<T> cb) {
        if (cb != null) {
            cb.onStart(cacheCall.getRealCall());
        }
        request(cb);
    }
}
