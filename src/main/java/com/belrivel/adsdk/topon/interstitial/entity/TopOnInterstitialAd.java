/*
 * Wraps one loaded ATInterstitial together with the activity it is shown in. render shows the ad
 * at most once. destroy detaches the listener and drops both references, after which render
 * returns without doing anything.
 */
package com.belrivel.adsdk.topon.interstitial.entity;

import android.app.Activity;

import com.anythink.interstitial.api.ATInterstitial;
import com.belrivel.adsdk.support.base.IEcokInterstitialAd;

public class TopOnInterstitialAd implements IEcokInterstitialAd {

    private Activity mActivity;
    private ATInterstitial interstitialAdInfo;
    private boolean isShowed = false;

    public TopOnInterstitialAd(Activity activity, ATInterstitial interstitialAdInfo) {
        this.mActivity = activity;
        this.interstitialAdInfo = interstitialAdInfo;
    }

    @Override
    public void destroy() {
        if (interstitialAdInfo != null) {
            interstitialAdInfo.setAdListener(null);
            interstitialAdInfo = null;
        }
        this.mActivity = null;
    }

    @Override
    public void render() {
        // Returns early after a first render, after destroy has cleared mActivity, or while the
        // activity is finishing.
        if (mActivity == null || mActivity.isFinishing() || isShowed) {
            return;
        }
        if (interstitialAdInfo != null) {
            // The flag is set before show and never reset, so a repeated render call cannot show
            // the same ad twice.
            isShowed = true;
            interstitialAdInfo.show(mActivity);
        }
    }

    @Override
    public String getAdPlatform() {
        return "topon";
    }

}
