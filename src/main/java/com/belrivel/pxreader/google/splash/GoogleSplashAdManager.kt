/*
 * Loads Google app-open splash ads and keeps at most one preloaded ad in memory. fetchSplashAd
 * serves a waiting listener from that cached ad while it is fresh, or else from a new load. After
 * any result reaches a listener, another load without a listener starts so the next request can be
 * served from cache. A load that finds no live listener stores its ad with a timestamp, and a
 * failed preload is retried once. init must run first, because every load uses the lateinit
 * application.
 */
package com.belrivel.pxreader.google.splash

import android.app.Application
import android.util.Log

import com.belrivel.pxreader.manager.QbxsBookCacheManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.brisafen.support.track.AppEventTrack

class GoogleSplashAdManager {

    companion object {
        private const val TAG = "GoogleSplashAdManager"
        /**
         * 60 * 60 * 4 * 1000 = 14,400,000 ms, compared against how long appOpenAd has been cached.
         */
        private const val EXPIRE_TIME: Int = (60 * 60 * 4 * 1000)
        private var instance: GoogleSplashAdManager? = null

        /**
         * Creates the single instance on first use, so get() can unwrap it without a null result.
         */
        private fun getInstance(): GoogleSplashAdManager? {
            if (instance == null) {
                instance = GoogleSplashAdManager()
            }
            return instance
        }

        fun get(): GoogleSplashAdManager {
            return getInstance()!!
        }
    }

    private lateinit var application: Application
    var appOpenAd: AppOpenAd? = null
    /**
     * Set together with appOpenAd when a preload stores an ad. It only matters while appOpenAd is
     * non-null.
     */
    var appOpenAdGettedTime: Long = 0L

    fun init(application: Application) {
        this.application = application
        // The callbacks relaunch the splash screen when the app returns from the background.
        application.registerActivityLifecycleCallbacks(SplashActivityLifecycleCallbacks())
    }

    fun fetchSplashAd(posId: String, isFromBackground: Boolean, listener: GoogleSplashAdListener) {
        // A listener that has timed out, already received a result or been destroyed gets nothing,
        // and no load starts.
        if (listener.isCanCallback) {
            // When no ad is needed, the failure is reported at once and nothing is loaded or
            // preloaded.
            if (!QbxsBookCacheManager.getInstance().isNeedAd) {
                listener.onAdLoadedFailed("Is need not splash ad")
                return
            }

            if (appOpenAd != null) {
                // A cached ad expires after four hours
                if (System.currentTimeMillis() - appOpenAdGettedTime >= EXPIRE_TIME) {
                    appOpenAd = null
                    fetchAndCacheSplashAd(
                        posId,
                        isFromBackground = isFromBackground,
                        listener = listener
                    )
                } else {
                    // Cache hit: the stored ad is delivered with cache = true, a replacement
                    // preload starts, and the stored reference is cleared so the same ad is never
                    // handed out twice.
                    listener.onAdLoaded(appOpenAd!!, true)
                    fetchAndCacheSplashAd(
                        posId,
                        isFromBackground = isFromBackground
                    )
                    appOpenAd = null
                    Log.d(TAG, "fetchSplashAd success cache : true")
                }

            } else {
                fetchAndCacheSplashAd(posId, isFromBackground = isFromBackground, listener = listener)
            }
        }
    }

    /**
     * A null listener means a preload. isRetry marks the single retry allowed after a failed
     * preload.
     */
    private fun fetchAndCacheSplashAd(
        posId: String,
        isFromBackground: Boolean,
        isRetry: Boolean = false,
        listener: GoogleSplashAdListener? = null
    ) {
        AppEventTrack.track(
            "Ad_kaiping_request", mutableMapOf(
                "start_type" to getHotCold(isFromBackground),
                "load_type" to getLoadingType(listener != null && listener.isCanCallback)
            )
        )
        AppOpenAd.load(
            application,
            posId,
            AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(splashAd: AppOpenAd) {
                    // The listener is checked again at completion because it may have timed out
                    // while the load ran. In that case the ad goes to the cache instead.
                    val isLoading = listener != null && listener.isCanCallback
                    if (listener != null && isLoading) {
                        listener.onAdLoaded(splashAd, false)
                        // Starts the next preload so a later fetch can be a cache hit.
                        fetchAndCacheSplashAd(posId, isFromBackground = isFromBackground)
                        Log.d(TAG, "fetchSplashAd success cache : false")

                    } else {
                        // Nobody is waiting, keep the ad for the next request
                        appOpenAd = splashAd
                        appOpenAdGettedTime = System.currentTimeMillis()
                        Log.d(TAG, "fetchSplashAd success preload : true")

                    }
                    AppEventTrack.track(
                        "Ad_kaiping_request_success", mutableMapOf(
                            "start_type" to getHotCold(isFromBackground),
                            "load_type" to getLoadingType(isLoading)
                        )
                    )
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    if (listener != null && listener.isCanCallback) {
                        listener.onAdLoadedFailed(error.message)
                        // After a failure is reported, a preload still starts, and that preload
                        // gets its own single retry.
                        fetchAndCacheSplashAd(posId, isFromBackground = isFromBackground)
                        Log.d(TAG, "fetchSplashAd failed : " + error.message)
                    } else {
                        // Preloading is retried once
                        if (!isRetry) {
                            // Example: a preload fails, then this retry runs with isRetry = true;
                            // if that also fails, no further load happens.
                            fetchAndCacheSplashAd(posId, isFromBackground = isFromBackground, isRetry = true)
                            Log.d(TAG, "fetchSplashAd failed retry : " + isRetry + ", error : " + error.message)
                        }
                    }
                }
            })
    }

    fun getReqCache(cache: Boolean): String {
        return if (cache) "cache" else "request"
    }

    /**
     * These labels feed the start_type tracking field.
     */
    fun getHotCold(fromBackground: Boolean): String {
        return if (fromBackground) "hot" else "cold"
    }

    fun getLoadingType(isLoading: Boolean): String {
        return if (isLoading) "loading" else "preloading"
    }
}
