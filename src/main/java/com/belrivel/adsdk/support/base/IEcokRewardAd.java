package com.belrivel.adsdk.support.base;

/** A loaded reward video: render() shows it. */
public interface IEcokRewardAd {
    void destroy();

    void render();

    String getAdPlatform();
}
