package com.brisafen.support.net.cache;

/**
 * How a CacheCall combines the stored answer with the network; one mode per policy.
 */
public enum CacheMode {
    /** Network only, nothing read or written (NoCachePolicy). */
    NO_CACHE,
    /** Network; on failure the stored answer, then the error (FailedCachePolicy). */
    REQUEST_FAILED_READ_CACHE,
    /** The stored answer if there is one, else the network (NoCacheRequestPolicy). */
    IF_NONE_CACHE_REQUEST,
    /** The stored answer, then the network's (FirstCachePolicy). */
    FIRST_CACHE_THEN_NETWORK,
    /**
     * The stored answer, and the network only refreshes the store; without one, the network's
     * answer (FirstCacheNoNetCallBackPolicy).
     */
    REQUEST_ONLY_CACHE_CALLBACK
}
