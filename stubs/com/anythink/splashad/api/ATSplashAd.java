package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import standin.AdScreen;

/** Stand-in for the AnyThink/TopOn splash ad: loads at once; shown, it fills the container until closed. */
public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        // Unlike TopOn, no ad is fetched: the next main-loop pass reports a load unless the
        // placement id is empty.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(placementId)) {
                listener.onNoAdError(new AdError("-1", "placement id is empty"));
                return;
            }
            ready = true;
            listener.onAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo();
        container.removeAllViews();
        container.addView(AdScreen.inline(activity, () -> {
            if (listener != null) listener.onAdClick(info);
        }, () -> {
            container.removeAllViews();
            if (listener != null) listener.onAdDismiss(info);
        }));
        if (listener != null) listener.onAdShow(info);
    }

    public void destroy() {
        listener = null;
    }
}
