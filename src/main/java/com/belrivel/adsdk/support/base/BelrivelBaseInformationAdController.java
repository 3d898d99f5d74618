/*
 * Feed-ad base: loadAd runs the platform's one-time init before the subclass's onLoadAd. destroy
 * first calls the onDestroy hook, then clears the shared callback and activity.
 */
package com.belrivel.adsdk.support.base;

import android.app.Activity;

/** Native ("information") feed-ad controller of one platform; index picks the size config. */
public abstract class BelrivelBaseInformationAdController extends BelrivelBaseAdController<BelrivelBaseInformationAdController.AdLoadCallback> {
    protected int index;

    public BelrivelBaseInformationAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    public void loadAd() {
        initOnce();
        onLoadAd();
    }

    protected abstract void onLoadAd();

    /**
     * Empty by default. Subclasses override it to free platform ads, and destroy calls it while
     * mActivity and mAdLoadCallback are still set.
     */
    protected void onDestroy() {
    }

    @Override
    public void destroy() {
        onDestroy();
        super.destroy();
    }

    public interface AdLoadCallback {
        void onAdLoadSuccess(IEcokInformationAd ad);

        void onAdExposure(IEcokInformationAd ad);

        void onAdClick(IEcokInformationAd ad);

        void onAdClose(IEcokInformationAd ad);

        void onAdLoadFailed(String code, String msg);
    }
}
