/*
 * Runs the Play in-app review flow, falls back to the app's Play Store page and tracks analytics
 * events along the way. rateUs creates the ReviewManager lazily, sets isLoading, requests review
 * info and, on success, launches the review flow. Each completion, failure or cancellation path
 * calls rateUsFinish. rateUsFinish clears isLoading, decides whether to open the store, tracks the
 * outcome and finishes the screen. isReadyJumpGoogleStore is set when a flow starts and cleared in
 * onPause, and isDestroy blocks all finishing work once the owner is destroyed.
 */
package com.belrivel.pxreader.rateus

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.belrivel.ThemeViewModel
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.brisafen.support.track.AppEventTrack
import com.brisafen.support.utils.PackageUtil

class GoogleRateUsVM(application: Application) : ThemeViewModel(application) {
    companion object {
        private const val TAG = "GoogleRateUsVM"
    }

    /**
     * google 评价组件
     */
    private var reviewManager: ReviewManager? = null
    val isLoading = MutableLiveData<Boolean>()

    private var isDestroy = false
    private var isReadyJumpGoogleStore = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        AppEventTrack.track("Setting_haoping_start")
    }

    override fun onPause(owner: LifecycleOwner) {
        // rateUsFinish reads this flag. If it is still true after a successful flow, no pause
        // happened during the flow, and the store page is opened instead.
        isReadyJumpGoogleStore = false
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        isDestroy = true
        super.onDestroy(owner)
    }

    fun rateUs(activity: Activity) {
        if (reviewManager == null) {
            reviewManager = ReviewManagerFactory.create(context)
        }
        isReadyJumpGoogleStore = true
        isLoading.value = true
        val requestTask = reviewManager?.requestReviewFlow()
        Log.d(TAG, "start rateUs reviewManager: $reviewManager, requestReviewFlow: $requestTask")
        // A null task means no review flow can run, so the code goes straight to the store
        // fallback.
        if (requestTask == null) {
            rateUsFinish(false, "requestReviewFlow is null")
            return
        }
        requestTask.addOnCompleteListener { task: Task<ReviewInfo> ->
            if (task.isSuccessful) {
                val review = task.result
                val flow = reviewManager?.launchReviewFlow(activity, review)
                if (flow != null) {
                    flow.addOnCompleteListener { reviewTask: Task<Void?> ->
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                        rateUsFinish(reviewTask.isSuccessful, "launch on complete")
                    }
                    flow.addOnCanceledListener { rateUsFinish(false, "launch on canceled") }
                } else {
                    rateUsFinish(false, "launchReviewFlow is null")
                }
            } else {
                task.exception?.printStackTrace()
                // There was some problem, continue regardless of the result.
                rateUsFinish(false, "request failed")
            }
        }
        requestTask.addOnCanceledListener { rateUsFinish(false, "request on canceled") }
    }

    private fun rateUsFinish(isSuccess: Boolean, logInfo: String) {
        Log.d(TAG, "rateUs finish success: $isSuccess, msg: $logInfo")
        // Results that arrive after destruction only log; there is no LiveData update, no store
        // launch and no finish.
        if (isDestroy) return
        isLoading.value = false
        // There are three outcomes. Success with no pause opens the store and tracks
        // Setting_haoping_market if it launched. Success after a pause tracks Setting_haoping
        // only. Any failure always tries the store.
        if (isSuccess) {
            // 成功吊起google评价，却没有跳转到评价页
            if (isReadyJumpGoogleStore) {
                if (jumpGooglePlayStore()) {
                    AppEventTrack.track("Setting_haoping_market")
                }
            } else {
                AppEventTrack.track("Setting_haoping")
            }
        } else {
            if (jumpGooglePlayStore()) {
                AppEventTrack.track("Setting_haoping_market")
            }
        }
        isReadyJumpGoogleStore = false
        finish()
    }

    /**
     * Opens this app's Play Store page, falling back to the web page.
     */
    private fun jumpGooglePlayStore(): Boolean {
        // First tries the Play Store app through a market URI limited to its package. If
        // startActivity throws, the https page is tried with any handler. The method returns true
        // once either intent starts and false only when both fail. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity work from a non-Activity context.
        try {
            val uri = Uri.parse("market://details?id=" + PackageUtil.getPackageName(context))
            val goToGoogleStoreIntent = Intent(Intent.ACTION_VIEW, uri)
            goToGoogleStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            goToGoogleStoreIntent.setPackage("com.android.vending")
            context.startActivity(goToGoogleStoreIntent)
            return true
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            val uri =
                Uri.parse("https://play.google.com/store/apps/details?id=" + PackageUtil.getPackageName(context))
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(goToMarket)
            return true
        } catch (t: Throwable) {
            t.printStackTrace()
            return false
        }
    }
}
