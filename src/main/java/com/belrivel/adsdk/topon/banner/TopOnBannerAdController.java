/*
 * Shows a platform banner inside the container held by the base controller and forwards the SDK's
 * banner events to the shared load callback. onLoadAd creates the banner view, adds it to
 * mAdContainer, attaches the listener and starts the load. The listener reports both loaded and
 * auto-refreshed as load success and reports failures as load failure. It maps click, show and
 * close to the matching callback methods. destroy detaches and releases the view before the base
 * teardown runs.
 */
package com.belrivel.adsdk.topon.banner;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.belrivel.adsdk.support.base.BelrivelBaseBannerAdController;

public class TopOnBannerAdController extends BelrivelBaseBannerAdController {

    private static final String TAG = "TopOnBannerAd";

    private ATBannerView atBannerView;

    public TopOnBannerAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    @Override
    protected void onLoadAd(ViewGroup container) {
        // Nothing is created when the activity is missing or finishing, but the log line below
        // still runs. The view goes into mAdContainer at full width, with its height set by the
        // banner content. The listener is attached before loadAd.
        if (mActivity != null) {
            if (!mActivity.isFinishing()) {
                atBannerView = new ATBannerView(mActivity);
                atBannerView.setPlacementId(posId);
                mAdContainer.addView(atBannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                atBannerView.setBannerAdListener(new ATBannerListenerImp());
                atBannerView.loadAd();
            }
        }

        Log.d(TAG, "onLoadAd:::::: ");
    }

    @Override
    protected void doInit() {

    }

    @Override
    public void notifyAdLoadSuccess() {
        Log.d(TAG, "onLoadAdSuccess:::::: ");
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadSuccess();
        }
    }

    @Override
    public void notifyAdLoadFailed(String code, String errorMsg) {
        Log.d(TAG, "onLoadAdFailed, code: " + code + ", msg: " + errorMsg);
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(code, errorMsg);
        }
    }

    @Override
    public void destroy() {
        if (atBannerView != null) {
            // Removes every child of the banner's parent before the SDK destroys the view.
            // Clearing the field afterwards makes a second destroy skip this block and go straight
            // to the base teardown.
            ViewParent viewParent = atBannerView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeAllViews();
            }

            atBannerView.destroy();
            atBannerView = null;
        }
        super.destroy();
    }

    @Override
    public String getAdPlatform() {
        return "topon";
    }

    class ATBannerListenerImp implements ATBannerListener {

        @Override
        public void onBannerLoaded() {
            notifyAdLoadSuccess();
        }

        @Override
        public void onBannerFailed(AdError adError) {
            notifyAdLoadFailed(adError.getCode(), adError.getFullErrorInfo());
        }

        @Override
        public void onBannerClicked(ATAdInfo atAdInfo) {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdClick();
            }
        }

        @Override
        public void onBannerShow(ATAdInfo atAdInfo) {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdExposure();
            }
        }

        @Override
        public void onBannerClose(ATAdInfo atAdInfo) {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onADClosed();
            }
        }

        /**
         * Each auto refresh is reported as another load success, so the callback can receive
         * onAdLoadSuccess more than once after a single load.
         */
        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
            notifyAdLoadSuccess();
        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {

        }
    }

}
