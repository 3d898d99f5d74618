package cn.admobiletop.adsuyi.ad;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

/** Stand-in for the ADSuyi reward video loader. */
public class ADSuyiRewardVodAd extends ADSuyiAd<ADSuyiRewardVodAdListener> {

    public ADSuyiRewardVodAd(Activity activity) {
        super(activity);
    }

    @Override
    protected void onLoaded(ADSuyiRewardVodAdListener l) {
        ADSuyiRewardVodAdInfo info = new ADSuyiRewardVodAdInfo(() -> listener);
        l.onAdReceive(info);
        // Reports the video cached at once; this stub downloads nothing.
        l.onVideoCache(info);
    }
}
