/*
 * Keeps at most one interstitial ad, bound to the activity that asked for it. loadInterstitialAd
 * destroys any ad it holds and checks the activity and QbxsBookCacheManager.isNeedAd. It then gets
 * a strategy from AdManger, attaches a callback that renders the ad once it is ready, and starts
 * loading. init registers lifecycle callbacks so that destroying the bound activity destroys the
 * ad and drops both references; init must run before ads are loaded for that cleanup to happen.
 */
package com.belrivel.pxreader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManger;

import com.belrivel.adsdk.support.base.IEcokInterstitialAd;

/**
 * @Description : 全局的插屏广告管理类
 */
public class GlobalInterstitialAdManager {

    private static final String TAG = "GlobalInterstitialAd";
    private static GlobalInterstitialAdManager instance;
    /**
     * Compared by identity in onActivityDestroyed to find the activity that owns the ad; null
     * after a release.
     */
    private Activity currActivity;
    /**
     * Null whenever no ad is held; set only after every check in loadInterstitialAd has passed.
     */
    private BaseInterstitialAdStrategy interstitialAd;

    private GlobalInterstitialAdManager() {
    }

    /**
     * Synchronized so two threads calling this for the first time cannot each create an instance.
     */
    public static synchronized GlobalInterstitialAdManager getInstance() {
        if (null == instance) {
            instance = new GlobalInterstitialAdManager();
        }
        return instance;
    }

    public void init(Application context) {
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destruction of any other activity is ignored, so the ad lives on until its own
                // activity is destroyed or another load replaces it.
                if (currActivity == activity) {
                    releaseInterstitialAd();
                }
            }
        });
    }

    /**
     * Always releases the previous ad first, even when no new one is loaded. A null or finishing
     * activity, or isNeedAd() returning false, leaves no ad held. index is passed to AdManger
     * unchanged.
     */
    public void loadInterstitialAd(Activity activity, int index) {
        Log.d(TAG, "loadInterstitialAd: ");
        releaseInterstitialAd();
        // Set before the checks, so even when no ad is loaded the activity stays bound and its
        // destruction still runs a release, which then only clears this field.
        currActivity = activity;
        if (currActivity == null || currActivity.isFinishing() || !QbxsBookCacheManager.getInstance().isNeedAd()) {
            return;
        }
        interstitialAd = AdManger.getInterstitialAd(currActivity, index);
        interstitialAd.setAdLoadResultCallback(new BaseInterstitialAdStrategy.OnAdLoadResultCallback() {
            @Override
            public void onAdReady(IEcokInterstitialAd ad) {
                // The ad renders as soon as it is ready. The other callbacks are empty, so after a
                // failed load the strategy is kept until the next load or until its activity is
                // destroyed.
                if (ad != null) {
                    ad.render();
                }
            }

            @Override
            public void onAdReceive(IEcokInterstitialAd ecokInterstitialAd) {

            }

            @Override
            public void onAdExpose(IEcokInterstitialAd ad) {

            }

            @Override
            public void onAdClick(IEcokInterstitialAd ad) {

            }

            @Override
            public void onAdClose(IEcokInterstitialAd ad) {

            }

            @Override
            public void onAdLoadFailed(String msg) {

            }
        });
        // Called after the callback is attached so the ready result has a listener when loading
        // starts.
        interstitialAd.loadAd();
    }

    private void releaseInterstitialAd() {
        Log.d(TAG, "releaseInterstitialAd: ");
        // The reference is nulled right after destroy, so a second release skips destroy and only
        // clears currActivity.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        currActivity = null;
    }


}
