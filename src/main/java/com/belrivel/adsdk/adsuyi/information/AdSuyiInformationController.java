/*
 * Loads ADSuyi native ads and adapts each result into a cached information-ad wrapper. doInit
 * creates the single native-ad loader and sets its size and style, taken from the configured item
 * at index or defaulting to full screen width. onLoadAd uses that loader without a null check, so
 * doInit must run first. The listener wraps the first received ad, stores it in mAdMap keyed by
 * the SDK object, and later looks it up so exposure, click and close events can report the wrapper
 * to mAdLoadCallback. Cached items are released one by one through onAdItemDestroy, and the loader
 * is released in onDestroy.
 */
package com.belrivel.adsdk.adsuyi.information;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.ADSuyiNativeAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdNativeStyle;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.adsuyi.information.entity.AdSuyiFlowAd;
import com.belrivel.adsdk.adsuyi.information.entity.AdSuyiNativeAdInfo;
import com.belrivel.adsdk.support.base.BelrivelBaseCacheInformationAdController;
import com.belrivel.adsdk.support.base.IEcokInformationAd;
import com.brisafen.support.utils.LogUtils;

import java.util.List;

/**
 *
 * ADSuyi native广告
 *
 */
public class AdSuyiInformationController extends BelrivelBaseCacheInformationAdController<ADSuyiNativeAdInfo> {

    private static String TAG = "AdSuyiInformationAd";

    /**
     * This is the single loader created in doInit and reused for every load.
     */
    private ADSuyiNativeAd mAdSuyiNativeAd;


    public AdSuyiInformationController(Activity activity, String posId) {
        super(activity, posId);

    }

    @Override
    protected void doInit() {
        mAdSuyiNativeAd = new ADSuyiNativeAd(mActivity);
        // Each link in the config chain is checked. A missing config, information config, list or
        // item falls through to the default sizing below.
        if (BelrivelAdManager.instance().getAdConfig() != null
                && BelrivelAdManager.instance().getAdConfig().getInformationConfig() != null) {
            AdSuyiInfomationConfig belrivelInformationAdConfig = BelrivelAdManager.instance().getAdConfig().getInformationConfig();

            if (belrivelInformationAdConfig.getConfig() != null) {
                AdSuyiInfomationItemConfig config = belrivelInformationAdConfig.getConfig().get(index);
                if (config != null) {
                    int width = config.getWidthPixels();
                    int height = config.getHeightPixels();
                    int containerPadding = config.getContainerPadding();
                    ADSuyiAdNativeStyle adSuyiAdNativeStyle;
                    // A padding of -1 acts as the switch. Any other value, for example 16, gives
                    // 16 pixels on all four sides. A value of -1 uses the four separate left, top,
                    // right and bottom values.
                    if (config.getContainerPadding() != -1) {
                        adSuyiAdNativeStyle = new ADSuyiAdNativeStyle(containerPadding);
                    } else {
                        adSuyiAdNativeStyle = new ADSuyiAdNativeStyle(config.getContainerPaddingLeft(), config.getContainerPaddingTop()
                                , config.getContainerPaddingRight(), config.getContainerPaddingBottom());
                    }
                    adSuyiAdNativeStyle.setTitleSize(config.getTitleSize());
                    adSuyiAdNativeStyle.setDescSize(config.getDecSize());
                    ADSuyiExtraParams adSuyiExtraParams = new ADSuyiExtraParams.Builder().adSize(new ADSuyiAdSize(width, height))
                            .nativeStyle(adSuyiAdNativeStyle).build();
                    mAdSuyiNativeAd.setLocalExtraParams(adSuyiExtraParams);
                    // Returning here keeps the default parameters below from overwriting the
                    // configured ones.
                    return;
                }
            }
        }
        //可以不配置config，按照默认大小填充
        int width = mActivity.getResources().getDisplayMetrics().widthPixels;
        //高度传0
        ADSuyiExtraParams adSuyiExtraParams = new ADSuyiExtraParams.Builder().adSize(new ADSuyiAdSize(width, 0)).build();
        mAdSuyiNativeAd.setLocalExtraParams(adSuyiExtraParams);

    }

    @Override
    protected void onLoadAd() {
        // A new listener is attached on each load and replaces the previous one on the shared
        // loader.
        mAdSuyiNativeAd.setListener(new ADSuyiNativeAdListenerImp());
        mAdSuyiNativeAd.loadAd(posId);
    }

    @Override
    protected void onAdItemDestroy(ADSuyiNativeAdInfo item) {
        // The base class calls this for each cached item it destroys, and it releases that item's
        // SDK resources.
        item.release();
    }

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(code, msg);
        }
        LogUtils.i(TAG, "onAdLoadFailed" + " code =  " + code + " msg = " + msg);
    }

    @Override
    protected void onDestroy() {
        // The base cleanup runs first, and then the loader is detached and released.
        super.onDestroy();
        if (mAdSuyiNativeAd != null) {
            mAdSuyiNativeAd.setListener(null);
            mAdSuyiNativeAd.release();
        }
    }

    @Override
    public String getAdPlatform() {
        return "adSuyi";
    }

    class ADSuyiNativeAdListenerImp implements ADSuyiNativeAdListener {

        @Override
        public void onAdReceive(List<ADSuyiNativeAdInfo> list) {
            // An empty or null result returns with neither a success nor a failure callback.
            if (list == null || list.size() == 0) {
                return;
            }
            // Only the first ad is used. Any further ads in the list are not wrapped or stored, so
            // events for them are only logged.
            ADSuyiNativeAdInfo adSuyiNativeAdInfo = list.get(0);
            AdSuyiFlowAd belrivelInformationAd = null;
            // An express ad is wrapped directly. A feed ad is first adapted through
            // AdSuyiNativeAdInfo.
            if (adSuyiNativeAdInfo instanceof ADSuyiNativeExpressAdInfo) {
                ADSuyiNativeExpressAdInfo nativeExpressAdInfo = (ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo;
                belrivelInformationAd = new AdSuyiFlowAd(mActivity, nativeExpressAdInfo);

            } else if (adSuyiNativeAdInfo instanceof ADSuyiNativeFeedAdInfo) {
                ADSuyiNativeFeedAdInfo nativeFeedAdInfo = (ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo;
                AdSuyiNativeAdInfo nativeAdInfo = new AdSuyiNativeAdInfo(mActivity, nativeFeedAdInfo);
                belrivelInformationAd = new AdSuyiFlowAd(mActivity, nativeAdInfo);
            } else {
                // Any other subtype is reported as a load failure with code "-1".
                notifyAdLoadFailed("-1", "不支持的广告类型");
                return;
            }

            // The map is keyed by the SDK object because the later event callbacks receive only
            // that object.
            mAdMap.put(adSuyiNativeAdInfo, belrivelInformationAd);
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdLoadSuccess(belrivelInformationAd);
            }

            LogUtils.i(TAG, "onAdLoadSuccess ");


        }

        @Override
        public void onAdFailed(ADSuyiError adSuyiError) {
            notifyAdLoadFailed(String.valueOf(adSuyiError.getCode()), adSuyiError.getError());
        }


        /**
         * Render failures are ignored, and no callback is fired.
         */
        @Override
        public void onRenderFailed(ADSuyiNativeAdInfo nativeAdInfo, ADSuyiError error) {

        }

        @Override
        public void onAdExpose(ADSuyiNativeAdInfo nativeAdInfo) {
            // If the ad is not in mAdMap, the event is only logged.
            IEcokInformationAd belrivelInformationAd = mAdMap.get(nativeAdInfo);
            if (mAdLoadCallback != null && belrivelInformationAd != null) {
                mAdLoadCallback.onAdExposure(belrivelInformationAd);
            }
            LogUtils.i(TAG, "onAdExpose ");

        }

        @Override
        public void onAdClick(ADSuyiNativeAdInfo nativeAdInfo) {
            IEcokInformationAd belrivelInformationAd = mAdMap.get(nativeAdInfo);
            if (mAdLoadCallback != null && belrivelInformationAd != null) {
                mAdLoadCallback.onAdClick(belrivelInformationAd);
            }

            LogUtils.i(TAG, "onAdClick ");

        }


        @Override
        public void onAdClose(ADSuyiNativeAdInfo nativeAdInfo) {
            IEcokInformationAd belrivelInformationAd = mAdMap.get(nativeAdInfo);
            if (mAdLoadCallback != null && belrivelInformationAd != null) {
                mAdLoadCallback.onAdClose(belrivelInformationAd);
            }
            LogUtils.i(TAG, "onAdClose ");

        }
    }


}
