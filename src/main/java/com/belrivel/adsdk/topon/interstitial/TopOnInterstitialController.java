/*
 * Connects AnyThink interstitial ads to the shared base interstitial controller. onLoadAd creates
 * an ATInterstitial for posId and attaches a listener bound to that instance. When loading
 * succeeds, the listener wraps the instance in a TopOnInterstitialAd, stores it in mAdMap keyed by
 * the SDK object and reports it through mAdLoadCallback. Later click, show and close events look
 * the wrapper up in mAdMap by the same key. Load failures go through notifyAdLoadFailed.
 */
package com.belrivel.adsdk.topon.interstitial;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.belrivel.adsdk.support.base.BelrivelBaseInterstitialAdController;
import com.belrivel.adsdk.support.base.IEcokInterstitialAd;
import com.brisafen.support.utils.LogUtils;
import com.belrivel.adsdk.topon.interstitial.entity.TopOnInterstitialAd;

public class TopOnInterstitialController extends BelrivelBaseInterstitialAdController<ATInterstitial> {
    private static String TAG = "TopOnInterstitialController";

    public TopOnInterstitialController(Activity activity, String posId) {
        super(activity, posId);
    }

    @Override
    protected void onLoadAd() {
        // Skips the request when there is no activity or it is finishing, so that call produces no
        // load callback at all.
        if (mActivity != null && !mActivity.isFinishing()) {
            LogUtils.i(TAG, "onLoadAd");
            // A fresh SDK instance is created for each load, and the listener keeps this exact
            // instance so its later callbacks can find their wrapper in mAdMap.
            ATInterstitial interstitialAd = new ATInterstitial(mActivity, posId);
            interstitialAd.setAdListener(new TopOnInterstitialAdListenerImp(interstitialAd));
            interstitialAd.load();
        }
    }

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        Log.d(TAG, "onLoadAdFailed, code: " + code + ", msg: " + msg);
        // If no callback is set, the failure is only logged.
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(code, msg);
        }
    }

    @Override
    protected void onAdItemDestroy(ATInterstitial ad) {
        // Detaching the listener stops this SDK instance from delivering further events to the
        // controller.
        if (ad != null) {
            ad.setAdListener(null);
        }
    }

    @Override
    protected void doInit() {

    }

    @Override
    public String getAdPlatform() {
        return "topon";
    }

    /**
     * This is an inner class so it can read the controller's mActivity, mAdMap and
     * mAdLoadCallback; there is one listener per ATInterstitial.
     */
    class TopOnInterstitialAdListenerImp implements ATInterstitialListener{

        private final ATInterstitial interstitialAd;

        public TopOnInterstitialAdListenerImp(ATInterstitial interstitialAd) {
            this.interstitialAd = interstitialAd;
        }

        @Override
        public void onInterstitialAdLoaded() {
            // The ad is registered only if the activity is still usable and the SDK reports it
            // ready; otherwise the load success is dropped silently, with neither a receive nor a
            // failure callback.
            if (mActivity != null && !mActivity.isFinishing() && interstitialAd != null && interstitialAd.isAdReady()) {
                LogUtils.i(TAG, "onLoadAdSuccess");
                TopOnInterstitialAd ad = new TopOnInterstitialAd(mActivity, interstitialAd);
                mAdMap.put(interstitialAd, ad);
                if (mAdLoadCallback != null) {
                    // The ad is reported as received and ready together, since isAdReady was
                    // already checked above.
                    mAdLoadCallback.onAdReceive(ad);
                    mAdLoadCallback.onAdReady(ad);
                }
            }
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            notifyAdLoadFailed(adError.getCode(), adError.getFullErrorInfo());
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            // Returns null when the ad was never registered on load, for example because the ready
            // check failed; the event is then ignored.
            IEcokInterstitialAd ad = mAdMap.get(interstitialAd);
            if (mAdLoadCallback != null && ad != null) {
                mAdLoadCallback.onAdClick(ad);
            }
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            IEcokInterstitialAd ad = mAdMap.get(interstitialAd);
            if (mAdLoadCallback != null && ad != null) {
                mAdLoadCallback.onAdExpose(ad);
            }
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            IEcokInterstitialAd ad = mAdMap.get(interstitialAd);
            if (mAdLoadCallback != null && ad != null) {
                mAdLoadCallback.onAdClose(ad);
            }
        }

        /**
         * Video start, end and error events are not forwarded to the callback.
         */
        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {

        }

    }
}
