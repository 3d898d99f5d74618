/*
 * Loads a TopOn splash for posId and shows it in the given container once it has loaded. Each
 * onLoadAd destroys any earlier ATSplashAd and builds a new one, whose listener is bound to that
 * call's container. The listener maps SDK events onto the shared callback: a load becomes success
 * followed by show, show becomes exposure, a dismiss becomes finished, and a missing ad becomes a
 * failure posted to the main loop. The isDelayTime flag is passed along but not used. destroy
 * frees the SDK ad before clearing the shared state.
 */
package com.belrivel.adsdk.topon.splash;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.belrivel.adsdk.support.base.BelrivelBaseSplashAdController;

/** TopOn splash: loads for the placement and, once loaded, shows the ad in the container. */
public class TopOnSplashAdController extends BelrivelBaseSplashAdController {
    private static final String TAG = "TopOnSplashAd";

    private ATSplashAd splashAd;

    public TopOnSplashAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    /**
     * No TopOn work is done per controller; initOnce still marks init as done.
     */
    @Override
    protected void doInit() {
    }

    @Override
    public void onLoadAd(ViewGroup container) {
        // A null activity also covers a load after destroy(). The failure is posted rather than
        // called, so the caller's loadAd returns first.
        if (mActivity == null || mActivity.isFinishing()) {
            notifyAdLoadFailedDelay("-1", "activity is finishing");
            return;
        }
        // The previous ad is freed before its field is overwritten, so a repeated load does not
        // keep the first one alive.
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = new ATSplashAd(mActivity, posId, new ATSplashAdListenerImp(container));
        splashAd.loadAd();
    }

    @Override
    public void onLoadAd(ViewGroup container, boolean isDelayTime) {
        onLoadAd(container);
    }

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        Log.d(TAG, "onLoadAdFailed, code: " + code + ", msg: " + msg);
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(code, msg);
        }
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        super.destroy();
    }

    @Override
    public String getAdPlatform() {
        return "topon";
    }

    class ATSplashAdListenerImp implements ATSplashAdListener {
        private final ViewGroup container;

        ATSplashAdListenerImp(ViewGroup container) {
            this.container = container;
        }

        @Override
        public void onAdLoaded() {
            // The load result is dropped, with no callback, if it arrives after destroy, after the
            // activity is finishing, or for an ad that reports it is not ready.
            if (mActivity == null || mActivity.isFinishing() || splashAd == null || !splashAd.isAdReady()) {
                return;
            }
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdLoadSuccess();
            }
            // Show runs after the success callback, so the host hears of success before any
            // exposure.
            splashAd.show(mActivity, container);
        }

        @Override
        public void onNoAdError(AdError adError) {
            notifyAdLoadFailedDelay(adError.getCode(), adError.getFullErrorInfo());
        }

        @Override
        public void onAdShow(ATAdInfo atAdInfo) {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdExposure();
            }
        }

        @Override
        public void onAdClick(ATAdInfo atAdInfo) {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdClick();
            }
        }

        @Override
        public void onAdDismiss(ATAdInfo atAdInfo) {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdLoadFinished();
            }
        }
    }
}
