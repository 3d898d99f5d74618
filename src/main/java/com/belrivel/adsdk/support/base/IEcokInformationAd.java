package com.belrivel.adsdk.support.base;

import android.view.View;
import android.view.ViewGroup;

/** A loaded native feed ad, drawn into a container. */
public interface IEcokInformationAd {
    void onDestroy();

    View getAdView();

    void render(ViewGroup container);

    void render();

    String getAdPlatform();
}
