/*
 * Holds one loaded ADSuyi reward video and the activity to show it in. destroy releases the info
 * and drops the activity, and a second destroy is a no-op.
 */
package com.belrivel.adsdk.adsuyi.reward.entity;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiRewardVodAdInfo;

import com.belrivel.adsdk.support.base.IEcokRewardAd;

/** Wraps one loaded ADSuyi reward video; render shows it at most once, and nothing after destroy. */
public class AdSuyiRewardAd implements IEcokRewardAd {
    private Activity mActivity;
    private ADSuyiRewardVodAdInfo rewardInfo;
    private boolean shown;

    public AdSuyiRewardAd(Activity activity, ADSuyiRewardVodAdInfo rewardInfo) {
        this.mActivity = activity;
        this.rewardInfo = rewardInfo;
    }

    @Override
    public void destroy() {
        if (rewardInfo != null) {
            rewardInfo.release();
            rewardInfo = null;
        }
        mActivity = null;
    }

    @Override
    public void render() {
        // A finishing activity is skipped as well as a destroyed ad.
        if (shown || mActivity == null || mActivity.isFinishing() || rewardInfo == null) {
            return;
        }
        // The flag is set before showing, so any further render returns even if showing does not
        // complete.
        shown = true;
        rewardInfo.showRewardVod(mActivity);
    }

    @Override
    public String getAdPlatform() {
        return "adSuyi";
    }
}
