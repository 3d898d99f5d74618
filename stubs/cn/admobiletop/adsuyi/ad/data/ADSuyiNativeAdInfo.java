package cn.admobiletop.adsuyi.ad.data;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

import java.util.function.Supplier;

/** Stand-in for a loaded ADSuyi native ad; reports expose, click and close to its loader's listener. */
public class ADSuyiNativeAdInfo extends ADSuyiAdInfo {
    private final Supplier<ADSuyiNativeAdListener> listener;

    protected ADSuyiNativeAdInfo(Supplier<ADSuyiNativeAdListener> listener) {
        this.listener = listener;
    }

    protected void exposed() {
        ADSuyiNativeAdListener l = live();
        if (l != null) l.onAdExpose(this);
    }

    protected void clicked() {
        ADSuyiNativeAdListener l = live();
        if (l != null) l.onAdClick(this);
    }

    protected void closed() {
        ADSuyiNativeAdListener l = live();
        if (l != null) l.onAdClose(this);
    }

    private ADSuyiNativeAdListener live() {
        return released ? null : listener.get();
    }
}
