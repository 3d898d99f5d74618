/*
 * Reward video base: loadAd runs the one-time platform init, then the subclass's onLoadAd. destroy
 * walks mAdMap so every stored ad and its wrapper are released before the shared callback and
 * activity are cleared.
 */
package com.belrivel.adsdk.support.base;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Reward video controller of one platform. T is the platform's ad object; mAdMap maps each loaded
 * one to the wrapper handed to the callback.
 */
public abstract class BelrivelBaseRewardAdController<T> extends BelrivelBaseAdController<BelrivelBaseRewardAdController.AdLoadCallback> {
    /**
     * Keys are compared with T's equals and hashCode. A second put of the same platform ad
     * replaces its wrapper instead of adding an entry.
     */
    protected final Map<T, IEcokRewardAd> mAdMap = new HashMap<>();

    public BelrivelBaseRewardAdController(Activity activity, String posId) {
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
        // For each entry the platform ad is freed first, then its wrapper. Clearing waits until
        // after the loop, so iteration is never disturbed.
        for (Map.Entry<T, IEcokRewardAd> entry : mAdMap.entrySet()) {
            onAdItemDestroy(entry.getKey());
            entry.getValue().destroy();
        }
        mAdMap.clear();
        super.destroy();
    }

    public interface AdLoadCallback {
        void onAdReceive(IEcokRewardAd ad);

        void onAdExpose(IEcokRewardAd ad);

        void onAdClick(IEcokRewardAd ad);

        void onAdClose(IEcokRewardAd ad);

        void onReward(IEcokRewardAd ad);

        void onVideoCache(IEcokRewardAd ad);

        void onVideoComplete(IEcokRewardAd ad);

        void onVideoError(IEcokRewardAd ad);

        void onAdLoadFailed(String code, String msg);
    }
}
