/*
 * Counts started activities to tell when the whole app leaves the foreground and when it comes
 * back. onActivityStopped records the time when the count drops to zero. onActivityStarted
 * increments the count and then checks it. On a return after at least ten seconds away, it
 * launches SplashActivity with IS_FROM_BACKGROUND so a splash ad can be shown again.
 */
package com.belrivel.pxreader.google.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.belrivel.pxreader.genderinterest.GenderInterestSelectActivity
import com.belrivel.pxreader.manager.QbxsBookCacheManager
import com.belrivel.pxreader.rateus.GoogleRateUsActivity
import com.belrivel.qbxsreader.SplashActivity

import kotlin.math.max

class SplashActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    companion object {
        private const val HOT_SPLASH_TIME = 10 * 1000L
    }

    private var isBackground: Boolean = false
    /**
     * Starts at 0, so the ten-second check passes for the first start of any activity not in the
     * ignore list.
     */
    private var startBackgroundTime: Long = 0
    private var startActivityCount: Int = 0
    /**
     * Starting any of these never relaunches the splash. The list includes the splash screen
     * itself and the ad activity it opens.
     */
    private val ignoreActivities: ArrayList<String> = arrayListOf(
        SplashActivity::class.java.name,
        GoogleRateUsActivity::class.java.name,
        GenderInterestSelectActivity::class.java.name,
        "com.google.android.gms.ads.AdActivity"
    )

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        startActivityCount++
        android.util.Log.d("GoogleSplashAdManager", "onActivityStarted: $startActivityCount")
        checkFetchShowAd(activity)
        isBackground = false
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        startActivityCount -= 1
        // Clamped so that a stop without a matching start cannot drive the count below zero.
        startActivityCount = max(0, startActivityCount)
        android.util.Log.d("GoogleSplashAdManager", "onActivityStopped: $startActivityCount")
        if (startActivityCount == 0) {
            isBackground = true
            startBackgroundTime = System.currentTimeMillis()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    // Shows the splash again when the app returns to the foreground after a long enough break
    private fun checkFetchShowAd(activity: Activity) {
        // Only the change from zero to one started activity counts. Moving from A to B starts B
        // before A stops, so the count reaches 2 and no splash is shown.
        if (startActivityCount != 1) {
            return
        }

        if (!QbxsBookCacheManager.getInstance().isNeedAd) {
            return
        }

        if (ignoreActivities.contains(activity.javaClass.name)) {
            android.util.Log.d("GoogleSplashAdManager", "onActivityStarted: ignore activity")
            return
        }

        // Example: backgrounded at time t, a return at t + 9 s does nothing, while a return at t +
        // 12 s opens the splash.
        if (System.currentTimeMillis() - startBackgroundTime >= HOT_SPLASH_TIME) {
            val intent = Intent(activity, SplashActivity::class.java)
            intent.putExtra("IS_FROM_BACKGROUND", true)
            activity.startActivity(intent)
        }
    }

}
