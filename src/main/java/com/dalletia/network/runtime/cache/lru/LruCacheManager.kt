package com.dalletia.network.runtime.cache.lru

import com.bumptech.glide.disklrucache.DiskLruCache
import com.google.gson.Gson
import java.io.File
import java.lang.reflect.Type
import java.security.MessageDigest

/**
 * The disk cache of responses (see CacheStrategy), on Glide's DiskLruCache: each entry is the
 * time it was stored and the response as JSON. Nothing is kept or found before [init].
 */
object LruCacheManager {
    private const val DEFAULT_MAX_SIZE = 10L * 1024 * 1024
    private var cache: DiskLruCache? = null
    private var gson = Gson()

    /**
     * Opens the cache in [directory]; a cache written by another [appVersion] starts empty. It holds
     * up to [maxSize] bytes (10 MiB when null); [gson] (a plain Gson when null) writes and reads the
     * responses; when [enabled] is false nothing is cached.
     */
    @JvmStatic
    fun init(directory: File, appVersion: Int, maxSize: Long?, gson: Gson?, enabled: Boolean) {
        if (gson != null) this.gson = gson
        cache = if (enabled) DiskLruCache.open(directory, appVersion, 2, maxSize ?: DEFAULT_MAX_SIZE) else null
    }

    @JvmStatic
    fun put(key: String, value: Any) {
        val editor = cache?.edit(hash(key)) ?: return
        editor.set(0, System.currentTimeMillis().toString())
        editor.set(1, gson.toJson(value))
        editor.commit()
    }

    /** The value kept under [key] as [type], if it is no older than [maxAge] ms. */
    @JvmStatic
    fun <T> get(key: String, type: Type, maxAge: Long): T? {
        val value = cache?.get(hash(key)) ?: return null
        if (System.currentTimeMillis() - value.getString(0).toLong() > maxAge) return null
        return gson.fromJson<T>(value.getString(1), type)
    }

    private fun hash(key: String): String =
        MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
}
