/*
 * A one-shot callback for a splash ad load. Whichever happens first (onAdLoaded, onAdLoadedFailed,
 * the timeout, or the lifecycle's onDestroy) clears isCanCallback and cancels the pending timeout.
 * Callers must check isCanCallback before reporting anything, and overrides must call super to
 * close that gate.
 */
package com.belrivel.pxreader.google.splash

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.ads.appopen.AppOpenAd

import kotlin.math.max

open class GoogleSplashAdListener(
    val lifecycle: Lifecycle,
    timeOutMilli: Long = 5000L
) {
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Stays true only until the first result, the timeout or destruction. GoogleSplashAdManager
     * reads it to decide whether anyone is still waiting.
     */
    var isCanCallback: Boolean = true
        private set

    init {
        isCanCallback = true
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                isCanCallback = false
                handler.removeCallbacksAndMessages(null)
            }
        })
        // Report a failure if no result arrives in time (at least one second)
        handler.postDelayed({
            if (isCanCallback) {
                onAdLoadedFailed("time out")
            }
        }, max(1000L, timeOutMilli))
    }

    open fun onAdLoaded(appOpenAd: AppOpenAd, cache: Boolean) {
        isCanCallback = false
        handler.removeCallbacksAndMessages(null)
    }

    open fun onAdLoadedFailed(error: String?) {
        isCanCallback = false
        handler.removeCallbacksAndMessages(null)
    }
}
