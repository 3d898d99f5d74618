/*
 * Wraps one loaded ATRewardVideoAd together with its activity. render shows the video at most
 * once. destroy removes the listener and clears both references, so any later render returns
 * immediately.
 */
package com.belrivel.adsdk.topon.reward;

import android.app.Activity;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.belrivel.adsdk.support.base.IEcokRewardAd;

public class TopOnRewardAd implements IEcokRewardAd {

    private Activity mActivity;
    private ATRewardVideoAd rewardInfo;
    private boolean isShowed = false;

    public TopOnRewardAd(Activity activity, ATRewardVideoAd rewardInfo) {
        this.mActivity = activity;
        this.rewardInfo = rewardInfo;
    }


    @Override
    public void destroy() {
        if (rewardInfo != null) {
            rewardInfo.setAdListener(null);
            rewardInfo = null;
        }
        this.mActivity = null;
    }

    @Override
    public void render() {
        // Returns early after the first show, after destroy, or while the activity is finishing.
        if (mActivity == null || mActivity.isFinishing() || isShowed) {
            return;
        }
        if (rewardInfo != null) {
            // Marked before show so that a second render call is a no-op.
            isShowed = true;
            rewardInfo.show(mActivity);
        }
    }

    @Override
    public String getAdPlatform() {
        return "topon";
    }

}
