/*
 * Holds exactly one of an express or a self-drawn ADSuyi info, depending on the constructor.
 * onDestroy releases whichever is held and clears the activity, which turns later render calls
 * into no-ops. A second onDestroy finds only nulls and does nothing.
 */
package com.belrivel.adsdk.adsuyi.information.entity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;

import com.belrivel.adsdk.R;
import com.belrivel.adsdk.support.base.EcokInformationAd;

/**
 * An ADSuyi feed ad in the ad card: a template (express) ad drawn by the SDK into the card, or a
 * self-drawn one. The card is made on the first render and moved to each later container.
 */
public class AdSuyiFlowAd extends EcokInformationAd {
    private Activity activity;
    private ADSuyiNativeExpressAdInfo expressAdInfo;
    private AdSuyiNativeAdInfo nativeAdInfo;
    private View adView;

    public AdSuyiFlowAd(Activity activity, ADSuyiNativeExpressAdInfo expressAdInfo) {
        this.activity = activity;
        this.expressAdInfo = expressAdInfo;
    }

    public AdSuyiFlowAd(Activity activity, AdSuyiNativeAdInfo nativeAdInfo) {
        this.activity = activity;
        this.nativeAdInfo = nativeAdInfo;
    }

    @Override
    public void onDestroy() {
        if (expressAdInfo != null) {
            expressAdInfo.release();
            expressAdInfo = null;
        }
        if (nativeAdInfo != null) {
            nativeAdInfo.release();
            nativeAdInfo = null;
        }
        activity = null;
        adView = null;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void render(ViewGroup container) {
        // The activity is null only after onDestroy, so a destroyed ad is not rendered.
        if (activity == null) {
            return;
        }
        if (adView == null) {
            // Express ads get the card layout, and the SDK draws into its rlAdContainer.
            // Self-drawn ads build their own card through AdSuyiNativeAdInfo.
            if (expressAdInfo != null) {
                adView = activity.getLayoutInflater().inflate(R.layout.belrivel_adcontroller_adapter_ad_express, container, false);
                expressAdInfo.render(adView.findViewById(R.id.rlAdContainer));
            } else {
                adView = nativeAdInfo.createAdView(container);
            }
        }
        // A view can have only one parent, so the ad is taken out of its previous container first;
        // otherwise addView would throw IllegalStateException.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clears whatever the container showed, so it ends up holding just this ad.
        container.removeAllViews();
        container.addView(adView);
    }

    /**
     * The no-argument form does nothing here; the ad is shown only through the container form.
     */
    @Override
    public void render() {
    }

    @Override
    public String getAdPlatform() {
        return "adSuyi";
    }
}
