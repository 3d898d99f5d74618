/*
 * Requests one native ad for a given ad unit through the Google Mobile Ads loader and hands it to
 * a callback supplied by the caller. The bound activity is checked when the ad arrives, not when
 * it is requested, so an ad that outlives its screen is discarded. Ad videos start muted. A failed
 * load is logged and then passed to onAdLoadFailed.
 */
package com.belrivel.qbxsreader.support.manager;

import android.app.Activity;
import android.util.Log;

import com.belrivel.qbxsreader.bookshelf.tab.TabBookShelfFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class GoogleNativeAdStrategy {
    private Activity mActivity;
    public GoogleNativeAdStrategy(Activity mActivity) {
        this.mActivity = mActivity;
    }
    /**
     * On success the receiver gets the NativeAd and is responsible for destroying it later; the
     * callback argument may be null, in which case results are only logged.
     */
    public interface OnAdLoadCallback {
        void onAdLoadSuccess(NativeAd nativeAd);
        void onAdLoadFailed(LoadAdError error);
    }

    public void loadAd(String adUnitId, OnAdLoadCallback callback) {
        AdLoader.Builder builder = new AdLoader.Builder(mActivity, adUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // An ad that arrives while the activity is gone, destroyed or being recreated has
                // no screen to show on, so it is destroyed here and the callback is never told.
                if (mActivity == null || mActivity.isDestroyed()
                        || mActivity.isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                Log.d(TabBookShelfFragment.class.getName(), "onNativeAdLoaded");
                if (callback != null) {
                    callback.onAdLoadSuccess(nativeAd);
                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TabBookShelfFragment.class.getName(), "ad_error" + error.getMessage());
                if (callback != null) {
                    callback.onAdLoadFailed(error);
                }
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
