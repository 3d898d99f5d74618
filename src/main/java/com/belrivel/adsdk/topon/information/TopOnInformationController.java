/*
 * Loads native information ads for one position and turns each loaded ad into a
 * TopOnInformationAd, stored in mAdMap with the native ad as key. doInit creates the native loader
 * and sets its size extras from the item configured for this controller's index, falling back to
 * the screen width. onLoadAd then attaches a listener and requests an ad. The listener wraps the
 * ready ad, registers close, impression and click listeners that look up the wrapper in mAdMap,
 * and reports it through mAdLoadCallback. onDestroy runs the base teardown, then detaches the
 * listener and drops the loader.
 */
package com.belrivel.adsdk.topon.information;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.adsuyi.information.AdSuyiInfomationConfig;
import com.belrivel.adsdk.adsuyi.information.AdSuyiInfomationItemConfig;
import com.belrivel.adsdk.support.base.BelrivelBaseCacheInformationAdController;

import java.util.HashMap;
import java.util.Map;

public class TopOnInformationController extends BelrivelBaseCacheInformationAdController<NativeAd> {

    private static String TAG = "AdSuyiInformationAd";
    private ATNative atNative;

    public TopOnInformationController(Activity activity, String posId) {
        super(activity, posId);
    }

    @Override
    protected void onLoadAd() {
        Log.d(TAG, "onLoadAd:::::: ");

        // If doInit has not run, or onDestroy has cleared the loader, the request is skipped and
        // no callback fires. A new listener object is attached on every load.
        if (atNative != null) {
            atNative.setAdListener(new TopOnNativeAdListenerImp());
            atNative.makeAdRequest();
        }
    }

    @Override
    protected void onAdItemDestroy(NativeAd nativeAd) {
        // Releases the SDK resources of one ad. The argument is dereferenced without a null check.
        nativeAd.destory();
    }

    @Override
    protected void doInit() {
        atNative = new ATNative(mActivity, posId, null);

        // The item config is fetched with this controller's index. A null AdConfig, information
        // config, config collection or item all fall through to the screen-width default below.
        if (BelrivelAdManager.instance().getAdConfig() != null && BelrivelAdManager.instance().getAdConfig().getInformationConfig() != null) {
            AdSuyiInfomationConfig infomationConfig = BelrivelAdManager.instance().getAdConfig().getInformationConfig();
            if (infomationConfig.getConfig() != null) {
                AdSuyiInfomationItemConfig itemConfig = infomationConfig.getConfig().get(index);
                if (itemConfig != null) {
                    int width = itemConfig.getWidthPixels();
                    int height = itemConfig.getHeightPixels();
                    itemConfig.getContainerPadding();

                    Map<String, Object> localMap = new HashMap<>();
                    // The size goes to the SDK as local extras under key_width and key_height, in
                    // pixels as read from the item config. The early return stops the default
                    // below from overwriting these values.
                    localMap.put("key_width", width);
                    localMap.put("key_height", height);
                    atNative.setLocalExtra(localMap);
                    return;
                }
            }
        }

        // No item config: use the screen width and let the height adapt
        int width = mActivity.getResources().getDisplayMetrics().widthPixels;
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", width);
        // Example: on a screen 1080 pixels wide, the extras become width 1080 and height 0.
        localMap.put("key_height", 0);
        atNative.setLocalExtra(localMap);
    }

    @Override
    public void notifyAdLoadFailed(String code, String errorMsg) {
        Log.d(TAG, "onLoadAdFailed, code: " + code + ", msg: " + errorMsg);
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(code, errorMsg);
        }
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first. Setting the listener to null then removes the loader's
        // reference to this controller's listener before the loader itself is dropped.
        super.onDestroy();

        if (atNative != null) {
            atNative.setAdListener(null);
            atNative = null;
        }
    }

    @Override
    public String getAdPlatform() {
        return "topon";
    }

    class TopOnNativeAdListenerImp implements ATNativeNetworkListener {

        @Override
        public void onNativeAdLoaded() {
            // A load result is dropped with no callback when the activity is gone or finishing,
            // the loader has been cleared, or the SDK reports no ready ad. Only a null ad after a
            // ready status becomes a failure, with code -1.
            if (mActivity != null && !mActivity.isFinishing()) {
                if (atNative != null) {
                    if (atNative.checkAdStatus().isReady()) {
                        NativeAd nativeAd = atNative.getNativeAd();
                        if (nativeAd != null) {
                            Log.d(TAG, "onNativeAdLoaded:::::: ");
                            // These listeners capture nativeAd and look up its wrapper in mAdMap
                            // when each event fires. Each close, impression or click therefore
                            // reports the same TopOnInformationAd given to onAdLoadSuccess, or
                            // null once that entry has left the map.
                            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                                @Override
                                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                                    if (mAdLoadCallback != null) {
                                        mAdLoadCallback.onAdClose(mAdMap.get(nativeAd));
                                    }
                                }
                            });
                            nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                                @Override
                                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                                    if (mAdLoadCallback != null) {
                                        mAdLoadCallback.onAdExposure(mAdMap.get(nativeAd));
                                    }
                                }

                                @Override
                                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                                    if (mAdLoadCallback != null) {
                                        mAdLoadCallback.onAdClick(mAdMap.get(nativeAd));
                                    }
                                }

                                @Override
                                public void onAdVideoStart(ATNativeAdView atNativeAdView) {

                                }

                                @Override
                                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

                                }

                                @Override
                                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                                }

                                @Override
                                public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {

                                }
                            });

                            TopOnInformationAd topOnInformationAd = new TopOnInformationAd(mActivity, nativeAd);

                            // The wrapper is stored before the success callback, so the listeners
                            // above can resolve it even if an event fires while the callback is
                            // still running.
                            mAdMap.put(nativeAd, topOnInformationAd);

                            if (mAdLoadCallback != null) {
                                mAdLoadCallback.onAdLoadSuccess(topOnInformationAd);
                            }

                        } else {
                            notifyAdLoadFailed("-1", "nativeAd is null");
                        }
                    }
                }
            }
        }

        @Override
        public void onNativeAdLoadFail(AdError adError) {
            // The failure is passed on with the SDK's error code and its full error text.
            notifyAdLoadFailed(adError.getCode(), adError.getFullErrorInfo());
        }
    }
}
