package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import standin.AdScreen;

/** Stand-in for the AnyThink/TopOn banner view: a load fills it with the stand-in ad panel. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Fills at once with the AdScreen panel unless the placement id is empty; unlike the SDK, it
     * fetches nothing and never fires the auto-refresh callbacks.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(placementId)) {
                listener.onBannerFailed(new AdError("-1", "placement id is empty"));
                return;
            }
            ATAdInfo info = new ATAdInfo();
            removeAllViews();
            addView(AdScreen.inline(getContext(), () -> {
                if (listener != null) listener.onBannerClicked(info);
            }, () -> {
                removeAllViews();
                if (listener != null) listener.onBannerClose(info);
            }));
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
