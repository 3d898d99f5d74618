package com.brisafen.support.net.cache.lru;

import android.app.Application;
import android.util.LruCache;

import com.brisafen.support.net.cache.CacheBean;

/**
 * The process's store of answers: the most recently used entries are kept in memory.
 */
public class LruCacheManager {

    private static final int MAX_ENTRIES = 200;
    private static LruCacheManager sInstance;

    private final LruCache<String, CacheBean<?>> mCache = new LruCache<>(MAX_ENTRIES);

    private LruCacheManager() {
    }

    public static synchronized LruCacheManager getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new LruCacheManager();
        }
        return sInstance;
    }

    /** The stored entry, or null (also for a null key). */
    public CacheBean<?> getCachedResponseBody(String key) {
        return key == null ? null : mCache.get(key);
    }

    public void cacheResponseBody(String key, CacheBean<?> cacheBean) {
        if (key != null && cacheBean != null) {
            mCache.put(key, cacheBean);
        }
    }
}
