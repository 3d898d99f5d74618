package cn.admobiletop.adsuyi.ad.data;

import android.view.View;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

import java.util.function.Supplier;

/** Stand-in for an ADSuyi feed native ad, drawn by the app from its title and description. */
public class ADSuyiNativeFeedAdInfo extends ADSuyiNativeAdInfo {

    public ADSuyiNativeFeedAdInfo(Supplier<ADSuyiNativeAdListener> listener) {
        super(listener);
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "Stand-in feed ad";
    }

    /** Reports the ad shown, a tap on adView as a click, and a tap on closeView as a close. */
    public void registerViewForInteraction(View adView, View closeView) {
        if (released) return;
        adView.setOnClickListener(v -> clicked());
        closeView.setOnClickListener(v -> closed());
        exposed();
    }
}
