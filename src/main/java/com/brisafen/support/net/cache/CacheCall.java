/*
 * Wraps a Retrofit call with a cache mode fixed at build time. Each enqueue creates the policy for
 * that mode, has it prepare the stored answer, and hands that answer and the callback to the
 * policy's requestAsync. The policies read the Retrofit call, the cache key and the freshness time
 * back through the getters. cancel and isCanceled both act on the same Retrofit call, so
 * cancelling a CacheCall stops its network side.
 */
package com.brisafen.support.net.cache;

import com.brisafen.support.net.cache.lru.GenerateKeyFactory;
import com.brisafen.support.net.cache.policy.CachePolicy;
import com.brisafen.support.net.cache.policy.FailedCachePolicy;
import com.brisafen.support.net.cache.policy.FirstCacheNoNetCallBackPolicy;
import com.brisafen.support.net.cache.policy.FirstCachePolicy;
import com.brisafen.support.net.cache.policy.NoCachePolicy;
import com.brisafen.support.net.cache.policy.NoCacheRequestPolicy;

import retrofit2.Call;

/**
 * A Retrofit call run under a cache mode: enqueue reads the fresh stored answer (keyed by the
 * request) and lets the mode's policy combine it with the network.
 */
public class CacheCall<T> {

    /** How long a stored answer stays fresh: 7 days. */
    public static final long DEFAULT_CACHE_TIME = 7L * 24 * 3600 * 1000;

    private final Call<ServerResponse<T>> realCall;
    private final CacheMode cacheMode;
    private final long cacheExpiredTime;

    private CacheCall(Builder<T> builder) {
        this.realCall = builder.realCall;
        this.cacheMode = builder.cacheMode;
        this.cacheExpiredTime = builder.cacheExpiredTime;
    }

    public void enqueue(CacheCallback<T> callback) {
        // A new policy is made on every enqueue, so no policy state carries from one enqueue to
        // the next; prepareCache runs before requestAsync, so the stored answer is read before any
        // network work starts.
        CachePolicy<T> policy = createPolicy();
        policy.requestAsync(policy.prepareCache(), callback);
    }

    private CachePolicy<T> createPolicy() {
        // Modes without a case of their own fall to NoCachePolicy through default; a null mode set
        // on the builder throws NullPointerException at this switch.
        switch (cacheMode) {
            case REQUEST_FAILED_READ_CACHE:
                return new FailedCachePolicy<>(this);
            case IF_NONE_CACHE_REQUEST:
                return new NoCacheRequestPolicy<>(this);
            case FIRST_CACHE_THEN_NETWORK:
                return new FirstCachePolicy<>(this);
            case REQUEST_ONLY_CACHE_CALLBACK:
                return new FirstCacheNoNetCallBackPolicy<>(this);
            case NO_CACHE:
            default:
                return new NoCachePolicy<>(this);
        }
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** The key the answer is stored under: the same one the policies save with. */
    public String getCacheKey() {
        // This is null for any request but a GET, and LruCacheManager neither returns nor stores
        // an entry under a null key, so non-GET requests never use the store.
        return GenerateKeyFactory.generateRequestKey(realCall.request());
    }

    public Call<ServerResponse<T>> getRealCall() {
        return realCall;
    }

    public long getCacheExpiredTime() {
        return cacheExpiredTime;
    }

    public void cancel() {
        // This only cancels the Retrofit call; a policy that has already delivered the stored
        // answer has no way to take it back.
        realCall.cancel();
    }

    public boolean isCanceled() {
        return realCall.isCanceled();
    }

    public static class Builder<T> {
        private final Call<ServerResponse<T>> realCall;
        private CacheMode cacheMode = CacheMode.NO_CACHE;
        /**
         * A builder left untouched gives NO_CACHE with the 7-day freshness, which acts like a
         * plain network call.
         */
        private long cacheExpiredTime = DEFAULT_CACHE_TIME;

        public Builder(Call<ServerResponse<T>> realCall) {
            this.realCall = realCall;
        }

        public Builder<T> cacheMode(CacheMode cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        public CacheCall<T> build() {
            return new CacheCall<>(this);
        }
    }
}
