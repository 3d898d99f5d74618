package cn.admobiletop.adsuyi.ad.data;

import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

import java.util.function.Supplier;

import standin.AdScreen;

/** Stand-in for an ADSuyi template (express) native ad: draws the stand-in ad panel into a container. */
public class ADSuyiNativeExpressAdInfo extends ADSuyiNativeAdInfo {

    public ADSuyiNativeExpressAdInfo(Supplier<ADSuyiNativeAdListener> listener) {
        super(listener);
    }

    public void render(ViewGroup container) {
        if (released) return;
        container.removeAllViews();
        container.addView(AdScreen.inline(container.getContext(), this::clicked, () -> {
            container.removeAllViews();
            closed();
        }));
        exposed();
    }
}
