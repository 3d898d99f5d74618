/*
 * Request with a fixed cache strategy whose calls go through a coroutine adapter factory that
 * receives the same strategy.
 */
package com.brisafen.support.net.req

import com.dalletia.network.runtime.cache.CacheStrategy
import com.dalletia.network.runtime.net.coroutines.IBaseResponseCallAdapterFactory

import retrofit2.CallAdapter

// cache duration: 604800000 ms = 7 days
class ThemeSuspendBaseReq: ThemeBaseReq(CacheStrategy(1, 604800000L)) {
    override fun getCallAdapterFactory(): CallAdapter.Factory? {
        return IBaseResponseCallAdapterFactory(getCacheStrategy())
    }
}
