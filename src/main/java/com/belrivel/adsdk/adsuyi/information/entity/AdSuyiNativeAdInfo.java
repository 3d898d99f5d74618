package com.belrivel.adsdk.adsuyi.information.entity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;

import com.belrivel.adsdk.R;

/** A self-drawn ADSuyi feed ad: its title and description in the ad card, with a close button. */
public class AdSuyiNativeAdInfo {
    private Activity activity;
    private ADSuyiNativeFeedAdInfo feedAdInfo;

    public AdSuyiNativeAdInfo(Activity activity, ADSuyiNativeFeedAdInfo feedAdInfo) {
        this.activity = activity;
        this.feedAdInfo = feedAdInfo;
    }

    /** Inflates the card and hands it to the SDK, which then reports expose, click and close. */
    View createAdView(ViewGroup parent) {
        if (activity == null) {
            return null;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.belrivel_adcontroller_adapter_ad_express, parent, false);
        ((TextView) view.findViewById(R.id.belrivel_adcontroller_adapter_tvTitle)).setText(feedAdInfo.getTitle());
        ((TextView) view.findViewById(R.id.belrivel_adcontroller_adapter_tvDesc)).setText(feedAdInfo.getDesc());
        feedAdInfo.registerViewForInteraction(view, view.findViewById(R.id.belrivel_adcontroller_adapter_ivClose));
        return view;
    }

    void release() {
        feedAdInfo.release();
        activity = null;
    }
}
