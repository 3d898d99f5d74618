package com.dalletia.network.runtime.cache

/**
 * How a request's responses are cached: [type] 0 none, 1 network first, and when the network
 * fails a cached successful response no older than [cacheTime] ms (see LruCacheManager).
 */
class CacheStrategy(val type: Int, val cacheTime: Long)
