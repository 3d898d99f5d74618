package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

import standin.AdScreen;

/** Stand-in for an AnyThink/TopOn native ad: an express ad drawing the stand-in ad panel. */
public class NativeAd {
    private Context context;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeEventExListener eventListener;

    NativeAd(Context context) {
        this.context = context;
    }

    /**
     * Fixed true in this stub; the SDK answers false for self-rendered ads.
     */
    public boolean isNativeExpress() {
        return true;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.eventListener = listener;
    }

    /**
     * The selfRenderView argument is ignored here.
     */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        if (context == null) return;
        ATAdInfo info = new ATAdInfo();
        view.removeAllViews();
        view.addView(AdScreen.inline(context, () -> {
            if (eventListener != null) eventListener.onAdClicked(view, info);
        }, () -> {
            if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(view, info);
        }));
        if (eventListener != null) eventListener.onAdImpressed(view, info);
    }

    public void destory() {
        context = null;
        dislikeListener = null;
        eventListener = null;
    }
}
