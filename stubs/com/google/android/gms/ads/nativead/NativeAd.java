package com.google.android.gms.ads.nativead;

/** Stand-in for a Google Mobile Ads native ad. */
public class NativeAd {
    private MediaContent mediaContent = new MediaContent();

    public String getHeadline() {
        // Always "Ad" here, whereas the real NativeAd returns the ad's own headline.
        return "Ad";
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void destroy() {
        mediaContent = null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
