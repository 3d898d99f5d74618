/*
 * Declares the five ad kinds a platform factory must build, each from an activity and a placement
 * id. BelrivelAdManager keeps one factory per platform type and hands it out through getFactory.
 * Callers then ask it for the kind they need and must allow for null.
 */
package com.belrivel.adsdk.controller.factory;

import android.app.Activity;

import com.belrivel.adsdk.support.base.BelrivelBaseBannerAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseInformationAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseInterstitialAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseRewardAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseSplashAdController;

/** Makes one platform's controllers; null where the platform has no such ad kind. */
public abstract class BaseAdControllerFactory {

    public abstract BelrivelBaseSplashAdController getSplashAdController(Activity activity, String posId);

    public abstract BelrivelBaseBannerAdController getBannerAdController(Activity activity, String posId);

    public abstract BelrivelBaseInformationAdController getInformationAdController(Activity activity, String posId);

    public abstract BelrivelBaseInterstitialAdController getInterstitialAdController(Activity activity, String posId);

    public abstract BelrivelBaseRewardAdController getRewardAdController(Activity activity, String posId);
}
