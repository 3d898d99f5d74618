package cn.dalletia.read.sdk.event

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/** CacheBook's start and end, for a loading overlay (true on each). */
class CacheEvent {
    companion object {
        const val CACHE_START = "CACHE_START"
        const val CACHE_STOP = "CACHE_STOP"

        @JvmStatic
        val cacheStartEvent: Observable<Boolean>
            get() = LiveEventBus.get(CACHE_START)

        @JvmStatic
        val cacheStopEvent: Observable<Boolean>
            get() = LiveEventBus.get(CACHE_STOP)
    }
}
