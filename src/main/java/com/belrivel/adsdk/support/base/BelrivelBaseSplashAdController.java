package com.belrivel.adsdk.support.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/** Splash controller of one platform: shows its ad in the given container. */
public abstract class BelrivelBaseSplashAdController extends BelrivelBaseAdController<BelrivelBaseSplashAdController.AdLoadCallback> {

    public BelrivelBaseSplashAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    public void loadAd(ViewGroup container, boolean isDelayTime) {
        initOnce();
        onLoadAd(container, isDelayTime);
    }

    protected abstract void onLoadAd(ViewGroup container);

    protected abstract void onLoadAd(ViewGroup container, boolean isDelayTime);

    /** Reports the failure on a later turn of the main loop, never from inside the SDK's call. */
    protected void notifyAdLoadFailedDelay(String code, String msg) {
        new Handler(Looper.getMainLooper()).post(() -> notifyAdLoadFailed(code, msg));
    }

    public interface AdLoadCallback {
        void onAdLoadSuccess();

        void onAdExposure();

        void onAdClick();

        /** The splash is over (closed). */
        void onAdLoadFinished();

        void onTick(long millisUntilFinished);

        void onAdLoadFailed(String code, String msg);
    }
}
