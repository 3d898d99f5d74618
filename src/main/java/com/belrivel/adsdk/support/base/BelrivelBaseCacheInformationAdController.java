/*
 * Feed-ad base that, on destroy, releases every cached ad in order. The subclass frees each
 * platform ad, then that ad's wrapper is destroyed, and finally the map is emptied.
 */
package com.belrivel.adsdk.support.base;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Feed-ad controller that keeps each loaded platform ad T with its wrapper until destroyed. */
public abstract class BelrivelBaseCacheInformationAdController<T> extends BelrivelBaseInformationAdController {
    protected final Map<T, IEcokInformationAd> mAdMap = new HashMap<>();

    public BelrivelBaseCacheInformationAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    protected abstract void onAdItemDestroy(T ad);

    /**
     * Called from destroy() while the callback and activity are still set. An empty map does
     * nothing.
     */
    @Override
    protected void onDestroy() {
        for (Map.Entry<T, IEcokInformationAd> entry : mAdMap.entrySet()) {
            onAdItemDestroy(entry.getKey());
            entry.getValue().onDestroy();
        }
        mAdMap.clear();
    }
}
