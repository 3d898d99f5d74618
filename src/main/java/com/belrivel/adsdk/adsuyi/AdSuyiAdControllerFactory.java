/*
 * Creates ADSuyi ad controllers, and BelrivelAdManager registers this single instance under
 * "adSuyi". Each getter builds a new controller from the activity and placement id it is given.
 * The interstitial getter returns null instead, so whoever asks this factory for one must check
 * before use.
 */
package com.belrivel.adsdk.adsuyi;

import android.app.Activity;

import com.belrivel.adsdk.adsuyi.banner.AdSuyiBannerAdController;
import com.belrivel.adsdk.adsuyi.information.AdSuyiInformationController;
import com.belrivel.adsdk.adsuyi.reward.AdSuyiRewardController;
import com.belrivel.adsdk.adsuyi.splash.AdSuyiSplashAdController;
import com.belrivel.adsdk.controller.factory.BaseAdControllerFactory;
import com.belrivel.adsdk.support.base.BelrivelBaseBannerAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseInformationAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseInterstitialAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseRewardAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseSplashAdController;

/** Makes the ADSuyi controllers; ADSuyi has no interstitial controller. */
public class AdSuyiAdControllerFactory extends BaseAdControllerFactory {
    /**
     * Built eagerly. The private constructor keeps this the only instance.
     */
    private static final AdSuyiAdControllerFactory INSTANCE = new AdSuyiAdControllerFactory();

    private AdSuyiAdControllerFactory() {
    }

    /**
     * Returns the base type, which is all the manager's factory map stores.
     */
    public static BaseAdControllerFactory instance() {
        return INSTANCE;
    }

    @Override
    public BelrivelBaseSplashAdController getSplashAdController(Activity activity, String posId) {
        return new AdSuyiSplashAdController(activity, posId);
    }

    @Override
    public BelrivelBaseBannerAdController getBannerAdController(Activity activity, String posId) {
        return new AdSuyiBannerAdController(activity, posId);
    }

    @Override
    public BelrivelBaseInformationAdController getInformationAdController(Activity activity, String posId) {
        return new AdSuyiInformationController(activity, posId);
    }

    @Override
    public BelrivelBaseInterstitialAdController getInterstitialAdController(Activity activity, String posId) {
        // Returns null rather than a controller, so any caller asking ADSuyi for an interstitial
        // has to handle null.
        return null;
    }

    @Override
    public BelrivelBaseRewardAdController getRewardAdController(Activity activity, String posId) {
        return new AdSuyiRewardController(activity, posId);
    }
}
