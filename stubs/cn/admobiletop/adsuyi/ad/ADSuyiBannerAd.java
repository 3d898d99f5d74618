package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

import standin.AdScreen;

/** Stand-in for the ADSuyi banner: fills its container with the stand-in ad panel. */
public class ADSuyiBannerAd extends ADSuyiAd<ADSuyiBannerAdListener> {
    private final ViewGroup container;

    public ADSuyiBannerAd(Activity activity, ViewGroup container) {
        super(activity);
        this.container = container;
    }

    /**
     * Draws the AdScreen panel rather than a fetched creative, and reports exposure at once rather
     * than on real display.
     */
    @Override
    protected void onLoaded(ADSuyiBannerAdListener l) {
        ADSuyiAdInfo info = new ADSuyiAdInfo();
        container.removeAllViews();
        container.addView(AdScreen.inline(activity, () -> {
            if (listener != null) listener.onAdClick(info);
        }, () -> {
            container.removeAllViews();
            if (listener != null) listener.onAdClose(info);
        }));
        l.onAdReceive(info);
        l.onAdExpose(info);
    }

    @Override
    public void release() {
        super.release();
        container.removeAllViews();
    }
}
