package com.brisafen.support.net.cache;

/**
 * A stored answer and the time it stops being fresh.
 */
public class CacheBean<T> {

    private final T data;
    private final long expiredAt;

    /** cacheTime: how long the answer stays fresh, in milliseconds. */
    public CacheBean(T data, long cacheTime) {
        this.data = data;
        this.expiredAt = System.currentTimeMillis() + cacheTime;
    }

    public T getData() {
        return data;
    }

    public boolean isCacheExpired() {
        return System.currentTimeMillis() > expiredAt;
    }
}
