/*
 * Wraps the ADSuyi banner ad for the base banner controller. Each load releases any previous
 * ADSuyiBannerAd, builds a new one on the activity and ad container, and attaches an inner
 * listener. That listener forwards receive, exposure, click, close and failure events to
 * mAdLoadCallback when it is set. destroy releases the current ad before handing over to the base
 * class.
 */
package com.belrivel.adsdk.adsuyi.banner;

import android.app.Activity;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

import com.belrivel.adsdk.support.base.BelrivelBaseBannerAdController;
import com.brisafen.support.utils.LogUtils;

/**
 *        ADSuyi banner广告
 */
public class AdSuyiBannerAdController extends BelrivelBaseBannerAdController {

    private final static String TAG = "AdSuyiAd";

    private ADSuyiBannerAd mAdSuyiBannerAd;


    public AdSuyiBannerAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    @Override
    protected void doInit() {

    }

    @Override
    protected void onLoadAd(ViewGroup adContainer) {
        //销毁上一条广告
        if (mAdSuyiBannerAd != null) {
            // Clearing the listener before release stops the discarded ad from reporting events
            // into the callback that the new ad will also use.
            mAdSuyiBannerAd.setListener(null);
            mAdSuyiBannerAd.release();
        }

        //构造函数需要额外传递广告容器
        mAdSuyiBannerAd = new ADSuyiBannerAd(mActivity, mAdContainer);
        // The listener must be attached before loadAd so that the receive or failure result of
        // this load reaches the callback.
        mAdSuyiBannerAd.setListener(new ADSuyiBannerAdListenerImp());
        mAdSuyiBannerAd.loadAd(posId);

    }


    /**
     * 广告加载成功
     */
    @Override
    public void notifyAdLoadSuccess() {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadSuccess();
        }

    }

    /**
     * 广告加载失败
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(code, msg);
        }

        // Failures are logged even when no callback is registered.
        LogUtils.i(TAG, "notifyAdLoadFailed" + " code = " + code + " msg = " + msg);

    }

    @Override
    public void destroy() {
        // The null check covers destroy being called before any load has created an ad.
        if (mAdSuyiBannerAd != null) {
            mAdSuyiBannerAd.setListener(null);
            mAdSuyiBannerAd.release();
        }
        // The SDK ad is released first, and the base teardown runs last.
        super.destroy();
    }

    @Override
    public String getAdPlatform() {
        return "adSuyi";
    }

    class ADSuyiBannerAdListenerImp implements ADSuyiBannerAdListener {

        @Override
        public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
            notifyAdLoadSuccess();
            LogUtils.i(TAG, "onAdLoadSuccess");
        }

        @Override
        public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdExposure();
            }
            LogUtils.i(TAG, "onADExposure");
        }

        @Override
        public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdClick();
            }


            LogUtils.i(TAG, "onAdClick");

        }

        @Override
        public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onADClosed();
            }
            LogUtils.i(TAG, "onADClosed");
        }

        @Override
        public void onAdFailed(ADSuyiError adSuyiError) {
            // The SDK's numeric error code is turned into a string to match the notifyAdLoadFailed
            // signature.
            notifyAdLoadFailed(String.valueOf(adSuyiError.getCode()), adSuyiError.getError());
        }


    }
}
