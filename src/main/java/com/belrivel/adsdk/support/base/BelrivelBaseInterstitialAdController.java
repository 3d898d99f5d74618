/*
 * Interstitial base: loadAd runs the one-time platform init, then the subclass's onLoadAd. destroy
 * walks mAdMap so every stored ad is released before the shared state is cleared.
 */
package com.belrivel.adsdk.support.base;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Interstitial controller of one platform. T is the platform's ad object; mAdMap maps each loaded
 * one to the wrapper handed to the callback.
 */
public abstract class BelrivelBaseInterstitialAdController<T> extends BelrivelBaseAdController<BelrivelBaseInterstitialAdController.AdLoadCallback> {
    /**
     * Keys are compared with T's equals and hashCode. Putting the same ad again replaces its
     * wrapper rather than adding a second entry.
     */
    protected final Map<T, IEcokInterstitialAd> mAdMap = new HashMap<>();

    public BelrivelBaseInterstitialAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    public void loadAd() {
        initOnce();
        onLoadAd();
    }

    protected abstract void onLoadAd();

    protected abstract void onAdItemDestroy(T ad);

    @Override
    public void destroy() {
        // Each platform ad is freed before its wrapper. The map is cleared only after the loop,
        // never while it is being iterated.
        for (Map.Entry<T, IEcokInterstitialAd> entry : mAdMap.entrySet()) {
            onAdItemDestroy(entry.getKey());
            entry.getValue().destroy();
        }
        mAdMap.clear();
        super.destroy();
    }

    public interface AdLoadCallback {
        void onAdReceive(IEcokInterstitialAd ad);

        void onAdReady(IEcokInterstitialAd ad);

        void onAdExpose(IEcokInterstitialAd ad);

        void onAdClick(IEcokInterstitialAd ad);

        void onAdClose(IEcokInterstitialAd ad);

        void onAdLoadFailed(String code, String msg);
    }
}
