/*
 * Configures requests so Retrofit calls return RxJava 2 types, and runs them on a bounded thread
 * pool that OkHttp uses through a custom dispatcher.
 */
package com.brisafen.support.net.req

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import okhttp3.Dispatcher

import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class ObservableReq: ThemeBaseReq() {
    override fun getCallAdapterFactory(): CallAdapter.Factory {
        return RxJava2CallAdapterFactory.create()
    }

    override fun createDispatcher(): Dispatcher {
        // Threads beyond the two core ones, up to ten, start only when the 32-slot queue is full.
        // Past that, the oldest queued call is dropped. Extra threads end after 30 s idle.
        val executorService = ThreadPoolExecutor(2, 10,
            30, TimeUnit.SECONDS, LinkedBlockingQueue(32),
            { r ->
                return@ThreadPoolExecutor Thread(r, "PokiBook-${r?.hashCode()}")
            },
            ThreadPoolExecutor.DiscardOldestPolicy()
        )
        return Dispatcher(executorService)
    }
}
