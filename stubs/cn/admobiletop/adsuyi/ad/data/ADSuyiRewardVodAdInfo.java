package cn.admobiletop.adsuyi.ad.data;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

import java.util.function.Supplier;

import standin.AdScreen;

/**
 * Stand-in for a loaded ADSuyi reward video: shown once; it plays no video, and closing its screen
 * completes the play and grants the reward.
 */
public class ADSuyiRewardVodAdInfo extends ADSuyiAdInfo {
    private final Supplier<ADSuyiRewardVodAdListener> listener;
    private boolean shown;

    public ADSuyiRewardVodAdInfo(Supplier<ADSuyiRewardVodAdListener> listener) {
        this.listener = listener;
    }

    public void showRewardVod(Activity activity) {
        if (released || shown) return;
        shown = true;
        AdScreen.show(activity, () -> {
            ADSuyiRewardVodAdListener l = live();
            if (l != null) l.onAdExpose(this);
        }, () -> {
            ADSuyiRewardVodAdListener l = live();
            if (l != null) l.onAdClick(this);
        }, () -> {
            ADSuyiRewardVodAdListener l = live();
            if (l == null) return;
            l.onVideoComplete(this);
            l.onReward(this);
            l.onAdClose(this);
        });
    }

    private ADSuyiRewardVodAdListener live() {
        return released ? null : listener.get();
    }
}
