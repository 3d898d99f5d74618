package com.belrivel.adsdk.support.base;

/** A loaded interstitial: render() shows it. */
public interface IEcokInterstitialAd {
    void destroy();

    void render();

    String getAdPlatform();
}
