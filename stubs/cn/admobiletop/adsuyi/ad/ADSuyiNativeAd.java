package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

import java.util.Collections;

/**
 * Stand-in for the ADSuyi native loader: one ad per load, a template (express) ad when a native
 * style was given, else a feed ad that the app draws itself.
 */
public class ADSuyiNativeAd extends ADSuyiAd<ADSuyiNativeAdListener> {
    private ADSuyiExtraParams params;

    public ADSuyiNativeAd(Activity activity) {
        super(activity);
    }

    public void setLocalExtraParams(ADSuyiExtraParams params) {
        this.params = params;
    }

    @Override
    protected void onLoaded(ADSuyiNativeAdListener l) {
        ADSuyiNativeAdInfo info = params != null && params.getNativeStyle() != null
                ? new ADSuyiNativeExpressAdInfo(() -> listener)
                : new ADSuyiNativeFeedAdInfo(() -> listener);
        l.onAdReceive(Collections.singletonList(info));
    }
}
