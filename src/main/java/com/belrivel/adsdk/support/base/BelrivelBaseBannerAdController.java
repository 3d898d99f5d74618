/*
 * Banner base: loadAd records the container, runs the platform's one-time init, then passes the
 * container to the subclass's onLoadAd. destroy drops the container before the shared callback and
 * activity are cleared.
 */
package com.belrivel.adsdk.support.base;

import android.app.Activity;
import android.view.ViewGroup;

/** Banner controller of one platform; the banner goes into mAdContainer, the container of the load. */
public abstract class BelrivelBaseBannerAdController extends BelrivelBaseAdController<BelrivelBaseBannerAdController.AdLoadCallback> {
    protected ViewGroup mAdContainer;

    public BelrivelBaseBannerAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    public void loadAd(ViewGroup container) {
        // The container is stored before the load, so the subclass's later SDK callbacks can still
        // reach it.
        mAdContainer = container;
        initOnce();
        onLoadAd(container);
    }

    protected abstract void onLoadAd(ViewGroup container);

    public abstract void notifyAdLoadSuccess();

    @Override
    public void destroy() {
        mAdContainer = null;
        super.destroy();
    }

    public interface AdLoadCallback {
        void onAdLoadSuccess();

        void onAdLoadFailed(String code, String msg);

        void onAdClick();

        void onAdExposure();

        void onADClosed();
    }
}
