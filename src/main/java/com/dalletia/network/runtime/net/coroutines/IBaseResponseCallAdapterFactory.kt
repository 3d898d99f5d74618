/*
 * get picks an adapter from the API method's declared return type. LiveData of an envelope gets
 * LiveDataAdapter. Call of an envelope gets a caching wrapper only when this factory's strategy
 * has type 1. Anything else returns null, so Retrofit asks its other factories. LiveDataAdapter
 * builds its failure envelope through the same Retrofit converter that reads real bodies.
 * CacheCall derives a single key per request, which both storing and lookup use.
 */
package com.dalletia.network.runtime.net.coroutines

import androidx.lifecycle.LiveData
import com.dalletia.network.mvvm.net.IBaseResponse
import com.dalletia.network.runtime.cache.CacheStrategy
import com.dalletia.network.runtime.cache.lru.LruCacheManager
import com.dalletia.network.runtime.net.LiveDataRec
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Call adapters for API methods whose result is a response envelope ([IBaseResponse]):
 * - `LiveData<R>`: the request starts when the LiveData is first observed and delivers the
 *   response; a failed request delivers an envelope with code [LiveDataRec.FAILURE] and the
 *   error as its message.
 * - `suspend fun ...: R` (a `Call<R>` to Retrofit): with a [CacheStrategy] of type 1 a successful
 *   envelope is kept in [LruCacheManager], and when the network fails the kept one, if no older
 *   than the strategy's cache time, is the answer.
 */
class IBaseResponseCallAdapterFactory(private val cacheStrategy: CacheStrategy? = null) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val raw = getRawType(returnType)
        // Returning null declines the method; a bare LiveData or Call with no type argument is
        // declined too.
        if ((raw != LiveData::class.java && raw != Call::class.java) || returnType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, returnType)
        // Only envelope bodies are adapted: for Call<User>, User is not an IBaseResponse, so null
        // is returned.
        if (!IBaseResponse::class.java.isAssignableFrom(getRawType(bodyType))) return null
        if (raw == LiveData::class.java) return LiveDataAdapter<Any>(bodyType, retrofit, annotations)
        // With no strategy, or a strategy of type 0, the Call is left to Retrofit's other
        // factories and nothing is cached.
        val strategy = cacheStrategy?.takeIf { it.type == 1 } ?: return null
        return CacheAdapter<Any>(bodyType, strategy)
    }

    private class LiveDataAdapter<R : Any>(
        private val type: Type,
        private val retrofit: Retrofit,
        private val annotations: Array<Annotation>,
    ) : CallAdapter<R, LiveData<R>> {
        override fun responseType(): Type = type

        override fun adapt(call: Call<R>): LiveData<R> = object : LiveData<R>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                // The request runs once per LiveData: a later observer, or a second activation,
                // only sees the posted value, and compareAndSet keeps two activations from both
                // enqueuing.
                if (!started.compareAndSet(false, true)) return
                call.enqueue(object : Callback<R> {
                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        // Retrofit gives a null body for a non-2xx status, so the status becomes
                        // the failure message, e.g. "HTTP 404 Not Found".
                        postValue(response.body() ?: failure("HTTP ${response.code()} ${response.message()}"))
                    }

                    override fun onFailure(call: Call<R>, t: Throwable) {
                        postValue(failure(t.message ?: t.toString()))
                    }
                })
            }
        }

        private fun failure(msg: String): R {
            // The failure is the JSON {"code":-1,"msg":...} read by the API's own converter, so it
            // arrives as whatever envelope class the method declares.
            val json = Gson().toJson(mapOf("code" to LiveDataRec.FAILURE, "msg" to msg))
            return retrofit.responseBodyConverter<R>(type, annotations)
                .convert(json.toResponseBody("application/json".toMediaType()))!!
        }
    }

    private class CacheAdapter<R : Any>(private val type: Type, private val strategy: CacheStrategy) : CallAdapter<R, Call<R>> {
        override fun responseType(): Type = type

        override fun adapt(call: Call<R>): Call<R> = CacheCall(call, type, strategy)
    }

    private class CacheCall<R : Any>(
        private val delegate: Call<R>,
        private val type: Type,
        private val strategy: CacheStrategy,
    ) : Call<R> by delegate {
        private val key get() = delegate.request().let { "${it.method} ${it.url}" }

        override fun enqueue(callback: Callback<R>) {
            delegate.enqueue(object : Callback<R> {
                override fun onResponse(call: Call<R>, response: Response<R>) {
                    val body = response.body()
                    // Only a successful envelope is stored, replacing the older entry; a failed
                    // one still reaches the caller but leaves the cache as it was.
                    if (body is IBaseResponse<*> && body.isSuccess()) LruCacheManager.put(key, body)
                    callback.onResponse(this@CacheCall, response)
                }

                override fun onFailure(call: Call<R>, t: Throwable) {
                    // Only an IOException (no connection, timeout) falls back to the cache. Other
                    // errors, a missing entry or a stale one reach the callback unchanged; with
                    // cacheTime 60000 and an entry stored 90 s ago, get returns null and the
                    // failure passes on.
                    val cached = if (t is IOException) LruCacheManager.get<R>(key, type, strategy.cacheTime) else null
                    if (cached != null) callback.onResponse(this@CacheCall, Response.success(cached))
                    else callback.onFailure(this@CacheCall, t)
                }
            })
        }

        /**
         * execute is delegated untouched, so only enqueue uses the cache; a clone wraps the cloned
         * delegate so a retry keeps caching.
         */
        override fun clone(): Call<R> = CacheCall(delegate.clone(), type, strategy)
    }
}
