package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;

import standin.AdScreen;

/** Stand-in for the ADSuyi splash: fills its container with the stand-in ad panel until skipped. */
public class ADSuyiSplashAd extends ADSuyiAd<ADSuyiSplashAdListener> {
    private final ViewGroup container;

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        super(activity);
        this.container = container;
    }

    /**
     * This and setImmersive ignore their arguments here, while the SDK applies them to the splash
     * it loads.
     */
    public void setLocalExtraParams(ADSuyiExtraParams params) {
    }

    public void setImmersive(boolean immersive) {
    }

    @Override
    protected void onLoaded(ADSuyiSplashAdListener l) {
        ADSuyiAdInfo info = new ADSuyiAdInfo();
        container.removeAllViews();
        container.addView(AdScreen.inline(activity, () -> {
            if (listener != null) listener.onAdClick(info);
        }, () -> {
            container.removeAllViews();
            if (listener != null) {
                listener.onAdSkip(info);
                listener.onAdClose(info);
            }
        }));
        l.onAdReceive(info);
        l.onAdExpose(info);
    }
}
