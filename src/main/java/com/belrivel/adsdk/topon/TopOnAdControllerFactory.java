/*
 * Supplies this platform's controllers, one kind per ad format: splash, banner, information,
 * interstitial and reward. A single factory instance is created lazily and shared through
 * instance(). Each get*AdController call builds a new controller bound to the given activity and
 * position id. No controller is cached or reused between calls.
 */
package com.belrivel.adsdk.topon;

import android.app.Activity;

import com.belrivel.adsdk.controller.factory.BaseAdControllerFactory;
import com.belrivel.adsdk.support.base.BelrivelBaseBannerAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseInformationAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseInterstitialAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseRewardAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseSplashAdController;
import com.belrivel.adsdk.topon.banner.TopOnBannerAdController;
import com.belrivel.adsdk.topon.information.TopOnInformationController;
import com.belrivel.adsdk.topon.interstitial.TopOnInterstitialController;
import com.belrivel.adsdk.topon.reward.TopOnRewardController;
import com.belrivel.adsdk.topon.splash.TopOnSplashAdController;

public class TopOnAdControllerFactory extends BaseAdControllerFactory {

    /**
     * Marked volatile so that a thread seeing a non-null value in the unlocked first check also
     * sees a fully constructed factory.
     */
    private static volatile TopOnAdControllerFactory sFactory;

    private TopOnAdControllerFactory() {

    }

    /**
     * Uses double-checked locking. The outer check skips the lock once the instance exists. The
     * inner check, made under the class lock, stops two threads that both saw null from each
     * creating a factory.
     */
    public static BaseAdControllerFactory instance() {
        if (sFactory == null) {
            synchronized (TopOnAdControllerFactory.class) {
                if (sFactory == null) {
                    sFactory = new TopOnAdControllerFactory();
                }
            }
        }

        return sFactory;
    }

    @Override
    public BelrivelBaseSplashAdController getSplashAdController(Activity activity, String posId) {
        return new TopOnSplashAdController(activity, posId);
    }

    @Override
    public BelrivelBaseBannerAdController getBannerAdController(Activity activity, String posId) {
        return new TopOnBannerAdController(activity, posId);
    }

    @Override
    public BelrivelBaseInformationAdController getInformationAdController(Activity activity, String posId) {
        return new TopOnInformationController(activity, posId);
    }

    @Override
    public BelrivelBaseInterstitialAdController getInterstitialAdController(Activity activity, String posId) {
        return new TopOnInterstitialController(activity, posId);
    }

    @Override
    public BelrivelBaseRewardAdController getRewardAdController(Activity activity, String posId) {
        return new TopOnRewardController(activity, posId);
    }
}
