package com.belrivel.adsdk.adsuyi.splash;

/** ADSuyi splash settings: the height of the app logo under the ad, and immersive mode. */
public class AdSuyiSplashConfig {
    private final int splashLogoHeight;
    private final boolean immersive;

    public AdSuyiSplashConfig(int splashLogoHeight, boolean immersive) {
        this.splashLogoHeight = splashLogoHeight;
        this.immersive = immersive;
    }

    public int getSplashLogoHeight() {
        return splashLogoHeight;
    }

    public boolean isImmersive() {
        return immersive;
    }
}
