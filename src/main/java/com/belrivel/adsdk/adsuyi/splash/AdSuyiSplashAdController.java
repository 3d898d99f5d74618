/*
 * Drives ADSuyi splash ads for the base splash controller. Each load call releases any previous
 * splash ad and creates a new one bound to the given container. When the app's ad config is
 * present, it sizes the ad to the full screen width and the screen height minus a logo strip. It
 * then attaches a listener and requests posId. The inner listener forwards load, exposure, click,
 * close and countdown events to mAdLoadCallback, and routes failures through the base class's
 * delayed failure notification. destroy releases the current splash ad before the base cleanup.
 */
package com.belrivel.adsdk.adsuyi.splash;

import android.app.Activity;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.ADSuyiSplashAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;

import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.support.base.BelrivelBaseSplashAdController;
import com.brisafen.support.utils.LogUtils;

public class AdSuyiSplashAdController extends BelrivelBaseSplashAdController {
    private final static String TAG = "AdSuyiSplash";
    /**
     * Replaced on every load call; only the most recent instance is kept, and that is the one
     * destroy releases.
     */
    private ADSuyiSplashAd adSuyiSplashAd;


    public AdSuyiSplashAdController(Activity mActivity, String posId) {
        super(mActivity, posId);
    }

    @Override
    protected void doInit() {
    }

    @Override
    public void onLoadAd(ViewGroup adContainer) {
        // Detaching the listener before release keeps the old ad from delivering events to this
        // controller once the new one replaces it.
        if (adSuyiSplashAd != null) {
            adSuyiSplashAd.setListener(null);
            adSuyiSplashAd.release();
        }
        adSuyiSplashAd = new ADSuyiSplashAd(mActivity, adContainer);

        // If the activity, the config holder or the config itself is null, sizing is skipped and
        // the ad loads without extra parameters and without setImmersive.
        if (null != mActivity && null != BelrivelAdManager.instance().getAdConfig() && null != BelrivelAdManager.instance().getAdConfig().getConfig()) {
            AdSuyiSplashConfig adSuyiSplashConfig = BelrivelAdManager.instance().getAdConfig().getConfig();
            int mSplashLogoHeight = adSuyiSplashConfig.getSplashLogoHeight();

            // Uses the full display size in pixels, not the size of adContainer.
            int mContentWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
            int mContentHeight = mActivity.getResources().getDisplayMetrics().heightPixels;

            // 按屏幕高度-联盟Logo高度处理
            ADSuyiAdSize adSize = new ADSuyiAdSize(mContentWidth, mContentHeight - mSplashLogoHeight);
            // Example: a 1080x2340 screen with a logo height of 200 requests an ad size of
            // 1080x2140.
            ADSuyiExtraParams adSuyiExtraParams = new ADSuyiExtraParams.Builder().adSize(adSize).build();
            // 设置广告额外参数
            adSuyiSplashAd.setLocalExtraParams(adSuyiExtraParams);
            // Immersive mode comes from the same config object and is applied only inside this
            // branch.
            adSuyiSplashAd.setImmersive(adSuyiSplashConfig.isImmersive());
        }

        // The listener and load come last, after the extra parameters are set on the new ad.
        adSuyiSplashAd.setListener(new ADSuyiAdListenerImp());
        adSuyiSplashAd.loadAd(posId);
    }

    @Override
    public void onLoadAd(ViewGroup adContainer, boolean isDelayTime) {
        // Follows the same sequence as the single-argument overload: release the old ad, rebuild
        // it for this container, size it from config, then load.
        if (adSuyiSplashAd != null) {
            adSuyiSplashAd.setListener(null);
            adSuyiSplashAd.release();
        }
        adSuyiSplashAd = new ADSuyiSplashAd(mActivity, adContainer);

        if (null != mActivity && null != BelrivelAdManager.instance().getAdConfig() && null != BelrivelAdManager.instance().getAdConfig().getConfig()) {
            AdSuyiSplashConfig adSuyiSplashConfig = BelrivelAdManager.instance().getAdConfig().getConfig();
            int mSplashLogoHeight = adSuyiSplashConfig.getSplashLogoHeight();

            int mContentWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
            int mContentHeight = mActivity.getResources().getDisplayMetrics().heightPixels;

            // 按屏幕高度-联盟Logo高度处理
            ADSuyiAdSize adSize = new ADSuyiAdSize(mContentWidth, mContentHeight - mSplashLogoHeight);
            ADSuyiExtraParams adSuyiExtraParams = new ADSuyiExtraParams.Builder().adSize(adSize).build();
            // 设置广告额外参数
            adSuyiSplashAd.setLocalExtraParams(adSuyiExtraParams);
            adSuyiSplashAd.setImmersive(adSuyiSplashConfig.isImmersive());
        }

        adSuyiSplashAd.setListener(new ADSuyiAdListenerImp());
        adSuyiSplashAd.loadAd(posId);
    }

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        // The callback may be unset, in which case the failure is only logged.
        if (null != mAdLoadCallback) {
            mAdLoadCallback.onAdLoadFailed(code, msg);
        }
        LogUtils.i(TAG, "notifyAdLoadFailed" + " code = " + code + " msg = " + msg);
    }

    /**
     * 广告行为监听
     */
    class ADSuyiAdListenerImp implements ADSuyiSplashAdListener {
        @Override
        public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
            // Only a success signal is forwarded; the ad info is not passed on.
            if (null != mAdLoadCallback) {
                // 广告加载成功
                mAdLoadCallback.onAdLoadSuccess();
            }
            LogUtils.i(TAG, "onAdLoadSuccess");
        }

        @Override
        public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
            if (null != mAdLoadCallback) {
                // 广告展示
                mAdLoadCallback.onAdExposure();
            }
            LogUtils.i(TAG, "onADExposure");
        }

        @Override
        public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
            LogUtils.i(TAG, "onADClicked");
            if (null != mAdLoadCallback) {
                mAdLoadCallback.onAdClick();
            }
        }

        @Override
        public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
            // Closing is reported to the callback as onAdLoadFinished rather than as a separate
            // close event.
            if (null != mAdLoadCallback) {
                // 广告隐藏
                mAdLoadCallback.onAdLoadFinished();
            }
            LogUtils.i(TAG, "onAdLoadFinished");
        }

        @Override
        public void onAdFailed(ADSuyiError adSuyiError) {
            // Unlike the reward controller, failures here go through the base class's
            // notifyAdLoadFailedDelay instead of notifyAdLoadFailed.
            notifyAdLoadFailedDelay(String.valueOf(adSuyiError.getCode()), adSuyiError.getError());
        }

        @Override
        public void onAdSkip(ADSuyiAdInfo adSuyiAdInfo) {
        }

        @Override
        public void onReward(ADSuyiAdInfo adSuyiAdInfo) {
            LogUtils.i(TAG, "onReward");
        }

        @Override
        public void onADTick(long l) {
            // Passes the SDK countdown value unchanged to onTick.
            if (null != mAdLoadCallback) {
                mAdLoadCallback.onTick(l);
            }
        }
    }

    @Override
    public void destroy() {
        // Releases the splash ad before the base cleanup, the reverse of the reward controller's
        // order.
        if (adSuyiSplashAd != null) {
            adSuyiSplashAd.setListener(null);
            adSuyiSplashAd.release();
        }
        super.destroy();
    }

    @Override
    public String getAdPlatform() {
        return "adSuyi";
    }
}
