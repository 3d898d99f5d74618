/*
 * Builds an ad strategy for an ad kind and position index. controller looks up the position in the
 * current ad config by kind and index, then walks the position's entries. Each entry's key selects
 * a platform factory from BelrivelAdManager, and its value is the position id passed to that
 * factory. The first entry that yields a controller wins. Every public method wraps the result in
 * a strategy even when it is null, so callers always get a strategy, whose loadAd then reports a
 * failure.
 */
package cn.brisafen.adadapter_controller.support;

import android.app.Activity;
import android.view.ViewGroup;

import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.information.BaseInformationAdStrategy;
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.brisafen.adadapter_controller.reward.BaseRewardAdStrategy;

import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.controller.factory.BaseAdControllerFactory;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig.AdPositionLocalKey;
import com.belrivel.adsdk.support.entity.AdPositionWrapperBean;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * The app's way to its ads: the strategy of an ad position, with the controller of the first of
 * the position's platforms that is set up in BelrivelAdManager and has that ad kind.
 */
public final class AdManger {

    private AdManger() {
    }

    public static BaseRewardAdStrategy getRewardAd(Activity activity, int index) {
        return new BaseRewardAdStrategy(controller(AdPositionLocalKey.REWARD, index,
                (factory, posId) -> factory.getRewardAdController(activity, posId)));
    }

    public static BaseInterstitialAdStrategy getInterstitialAd(Activity activity) {
        // Shorthand for position index 0.
        return getInterstitialAd(activity, 0);
    }

    public static BaseInterstitialAdStrategy getInterstitialAd(Activity activity, int index) {
        return new BaseInterstitialAdStrategy(controller(AdPositionLocalKey.INTERSTITIAL, index,
                (factory, posId) -> factory.getInterstitialAdController(activity, posId)));
    }

    public static BaseBannerAdStrategy getBannerAd(Activity activity, ViewGroup container) {
        // Banner and feed positions always use index 0.
        return new BaseBannerAdStrategy(controller(AdPositionLocalKey.BANNER, 0,
                (factory, posId) -> factory.getBannerAdController(activity, posId)), container);
    }

    public static BaseInformationAdStrategy getInformationAd(Activity activity) {
        return new BaseInformationAdStrategy(controller(AdPositionLocalKey.INFORMATION, 0,
                (factory, posId) -> factory.getInformationAdController(activity, posId)));
    }

    private static <C> C controller(String adType, int index, BiFunction<BaseAdControllerFactory, String, C> create) {
        AdConfig config = BelrivelAdManager.instance().getAdConfig();
        // With no config loaded yet, or no local position map, every strategy is built without a
        // controller.
        if (config == null || !config.hasAdPositionLocalMap()) {
            return null;
        }
        // The key pairs the ad kind with the index; for example, getRewardAd(activity, 1) looks up
        // the key of REWARD and 1.
        AdPositionWrapperBean position = config.getAdPositionMap().get(new AdPositionLocalKey(adType, index));
        if (position == null) {
            return null;
        }
        // Entries are tried in the iteration order of the map returned by getPosIds.
        for (Map.Entry<String, String> posId : position.getPosIds().entrySet()) {
            BaseAdControllerFactory factory = BelrivelAdManager.instance().getFactory(posId.getKey());
            // A platform with no registered factory, or whose factory gives null for this ad kind,
            // is skipped in favour of the next entry.
            C controller = factory == null ? null : create.apply(factory, posId.getValue());
            if (controller != null) {
                return controller;
            }
        }
        return null;
    }
}
