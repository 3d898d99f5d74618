/*
 * Adapts the ADSuyi rewarded-video SDK to the base reward controller. doInit creates the SDK ad
 * object, and onLoadAd attaches a listener and requests the ad for posId. The inner listener turns
 * SDK events into calls on mAdLoadCallback. Each received ad info is wrapped in an AdSuyiRewardAd
 * and stored in the inherited mAdMap, so later events for the same info object are reported with
 * the same wrapper. destroy runs the base cleanup, then detaches the listener and releases the SDK
 * object.
 */
package com.belrivel.adsdk.adsuyi.reward;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.ADSuyiRewardVodAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

import com.belrivel.adsdk.adsuyi.reward.entity.AdSuyiRewardAd;
import com.belrivel.adsdk.support.base.BelrivelBaseRewardAdController;
import com.belrivel.adsdk.support.base.IEcokRewardAd;
import com.brisafen.support.utils.LogUtils;

public class AdSuyiRewardController extends BelrivelBaseRewardAdController<ADSuyiRewardVodAdInfo> {
    private static String TAG = "AdSuyiRewardController";

    /**
     * SDK ad object, assigned only in doInit; it stays null until then, which is why destroy
     * checks it.
     */
    private ADSuyiRewardVodAd rewardAd;

    public AdSuyiRewardController(Activity mActivity, String posId) {
        super(mActivity, posId);
    }

    @Override
    protected void onLoadAd() {
        // Relies on doInit having run first, since rewardAd is assigned only there; the listener
        // is attached before loadAd so events of this request have a receiver.
        rewardAd.setListener(new ADSuyiNativeAdListenerImp());
        rewardAd.loadAd(posId);
    }

    @Override
    protected void doInit() {
        rewardAd = new ADSuyiRewardVodAd(mActivity);
    }

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        // The callback may be unset, in which case the failure is only logged.
        if (null != mAdLoadCallback) {
            mAdLoadCallback.onAdLoadFailed(code, msg);
        }
        LogUtils.i(TAG, "onAdLoadFailed" + " code =  " + code + " msg = " + msg);
    }

    class ADSuyiNativeAdListenerImp implements ADSuyiRewardVodAdListener {
        @Override
        public void onAdReceive(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
            // The wrapper is stored under the SDK info object before the callback fires, so every
            // later event carrying this info maps back to this same wrapper instance.
            AdSuyiRewardAd adSuyiRewardAd = new AdSuyiRewardAd(mActivity, adSuyiRewardVodAdInfo);
            mAdMap.put(adSuyiRewardVodAdInfo, adSuyiRewardAd);
            if (null != mAdLoadCallback) {
                // 广告加载成功
                mAdLoadCallback.onAdReceive(adSuyiRewardAd);
            }
            LogUtils.i(TAG, "onAdReceive ");
        }

        @Override
        public void onAdExpose(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
            // Looks up the wrapper made in onAdReceive; for an info object not in the map the
            // lookup yields null and the event is only logged, not forwarded.
            IEcokRewardAd data = mAdMap.get(adSuyiRewardVodAdInfo);
            if (null != mAdLoadCallback && null != data) {
                // 广告曝光
                mAdLoadCallback.onAdExpose(data);
            }
            LogUtils.i(TAG, "onAdExpose ");
        }

        @Override
        public void onAdClick(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
            IEcokRewardAd data = mAdMap.get(adSuyiRewardVodAdInfo);
            if (null != mAdLoadCallback && null != data) {
                mAdLoadCallback.onAdClick(data);
            }
            LogUtils.i(TAG, "onAdClick ");
        }

        @Override
        public void onAdClose(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
            IEcokRewardAd data = mAdMap.get(adSuyiRewardVodAdInfo);
            if (null != mAdLoadCallback && null != data) {
                mAdLoadCallback.onAdClose(data);
            }
            LogUtils.i(TAG, "onAdClose ");
        }

        @Override
        public void onVideoCache(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
            IEcokRewardAd data = mAdMap.get(adSuyiRewardVodAdInfo);
            if (null != mAdLoadCallback && null != data) {
                mAdLoadCallback.onVideoCache(data);
            }
            LogUtils.i(TAG, "onVideoCache ");
        }

        @Override
        public void onVideoComplete(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
            IEcokRewardAd data = mAdMap.get(adSuyiRewardVodAdInfo);
            if (null != mAdLoadCallback && null != data) {
                mAdLoadCallback.onVideoComplete(data);
            }
            LogUtils.i(TAG, "onVideoComplete ");
        }

        @Override
        public void onVideoError(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo, ADSuyiError adSuyiError) {
            // Only the wrapper reaches onVideoError; the SDK error object is not passed on.
            IEcokRewardAd data = mAdMap.get(adSuyiRewardVodAdInfo);
            if (null != mAdLoadCallback && null != data) {
                mAdLoadCallback.onVideoError(data);
            }
            LogUtils.i(TAG, "onVideoError ");
        }

        @Override
        public void onReward(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
            IEcokRewardAd data = mAdMap.get(adSuyiRewardVodAdInfo);
            if (null != mAdLoadCallback && null != data) {
                mAdLoadCallback.onReward(data);
            }
            LogUtils.i(TAG, "onReward ");
        }

        @Override
        public void onAdFailed(ADSuyiError adSuyiError) {
            // A load failure carries no ad info, so the numeric code is turned into a string and
            // sent through notifyAdLoadFailed, which holds the callback check and the log line.
            notifyAdLoadFailed(String.valueOf(adSuyiError.getCode()), adSuyiError.getError());
        }
    }

    @Override
    public void destroy(){
        // Base cleanup runs first; the listener is then cleared before release so no further SDK
        // event reaches this controller.
        super.destroy();
        if (null != rewardAd){
            rewardAd.setListener(null);
            rewardAd.release();
        }
    }

    @Override
    protected void onAdItemDestroy(ADSuyiRewardVodAdInfo adData) {
        // Frees the SDK resources of one received ad info, separately from releasing rewardAd in
        // destroy.
        adData.release();
    }

    @Override
    public String getAdPlatform() {
        // Same identifier the splash controller returns, marking both as the adSuyi platform.
        return "adSuyi";
    }
}
