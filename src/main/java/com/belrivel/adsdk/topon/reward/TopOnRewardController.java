/*
 * Connects AnyThink rewarded-video ads to the shared base reward controller. Each load creates an
 * ATRewardVideoAd with its own listener. On success, the listener wraps the ad in a TopOnRewardAd,
 * stores it in mAdMap keyed by the SDK object and reports it through mAdLoadCallback. Playback
 * events are mapped onto the callback: start to expose, end to video complete, play failure to
 * video error, then close, click and reward. Each event is looked up by the same key.
 */
package com.belrivel.adsdk.topon.reward;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.belrivel.adsdk.support.base.BelrivelBaseRewardAdController;
import com.belrivel.adsdk.support.base.IEcokRewardAd;
import com.brisafen.support.utils.LogUtils;

/**
 * des： 激励视频广告控制类
 */

public class TopOnRewardController extends BelrivelBaseRewardAdController<ATRewardVideoAd> {
    private static String TAG = "TopOnRewardController";

    public TopOnRewardController(Activity activity, String posId) {
        super(activity, posId);
    }

    @Override
    protected void onLoadAd() {
        // Without a live activity, nothing is loaded and no callback fires.
        if (mActivity != null && !mActivity.isFinishing()) {
            LogUtils.i(TAG, "onLoadAd");
            // A new SDK instance is used per load; the listener holds it as the mAdMap key for
            // every later event.
            ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(mActivity, posId);
            rewardVideoAd.setAdListener(new TopOnRewardAdListenerImp(rewardVideoAd));
            rewardVideoAd.load();
        }
    }

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        Log.d(TAG, "onLoadAdFailed, code: " + code + ", msg: " + msg);
        // A missing callback leaves the failure logged only.
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(code, msg);
        }
    }

    @Override
    protected void onAdItemDestroy(ATRewardVideoAd ad) {
        // Clears the listener so the destroyed SDK object sends no more events here.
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
     * There is one listener per ATRewardVideoAd, and it shares the controller's mActivity, mAdMap
     * and mAdLoadCallback.
     */
    class TopOnRewardAdListenerImp implements ATRewardVideoListener{

        private final ATRewardVideoAd rewardAd;

        public TopOnRewardAdListenerImp(ATRewardVideoAd rewardAd) {
            this.rewardAd = rewardAd;
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            // Unlike the interstitial path, there is no isAdReady check here; the ad is registered
            // whenever the activity is still usable.
            if (rewardAd != null && mActivity != null && !mActivity.isFinishing()) {
                LogUtils.i(TAG, "onLoadAdSuccess");
                TopOnRewardAd ad = new TopOnRewardAd(mActivity, rewardAd);
                mAdMap.put(rewardAd, ad);
                if (mAdLoadCallback != null) {
                    // Only onAdReceive is reported; onAdReady is not called on this path.
                    mAdLoadCallback.onAdReceive(ad);
                }
            }
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            // The SDK error code is converted to a string before being forwarded with the full
            // error text.
            notifyAdLoadFailed(String.valueOf(adError.getCode()), adError.getFullErrorInfo());
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            // An ad that was never registered, because the activity was gone at load time, yields
            // null here, and the event is dropped.
            IEcokRewardAd ad = mAdMap.get(rewardAd);
            if (mAdLoadCallback != null && ad != null) {
                mAdLoadCallback.onAdExpose(ad);
            }
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            IEcokRewardAd ad = mAdMap.get(rewardAd);
            if (mAdLoadCallback != null && ad != null) {
                mAdLoadCallback.onVideoComplete(ad);
            }
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            IEcokRewardAd ad = mAdMap.get(rewardAd);
            if (mAdLoadCallback != null && ad != null) {
                // Playback failures are reported as video errors, not as load failures.
                mAdLoadCallback.onVideoError(ad);
            }
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            IEcokRewardAd ad = mAdMap.get(rewardAd);
            if (mAdLoadCallback != null && ad != null) {
                mAdLoadCallback.onAdClose(ad);
            }
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            IEcokRewardAd ad = mAdMap.get(rewardAd);
            if (mAdLoadCallback != null && ad != null) {
                mAdLoadCallback.onAdClick(ad);
            }
        }

        @Override
        public void onReward(ATAdInfo atAdInfo) {
            // The reward event is forwarded only for an ad registered in mAdMap.
            IEcokRewardAd ad = mAdMap.get(rewardAd);
            if (mAdLoadCallback != null && ad != null) {
                mAdLoadCallback.onReward(ad);
            }
        }
    }

}
