/*
 * Robolectric tests of AdManger's interstitial, banner and reward strategies, run against a
 * BelrivelAdManager that setUp initialises with a fixed local configuration of ad positions and
 * platform keys. Each test gets a strategy from AdManger and registers a callback that appends
 * event names to the shared events list. It then calls loadAd and drains the main looper with
 * idle, so queued callbacks run before the list is asserted. Interstitial and reward ads show as
 * dialogs, which the tests find through ShadowDialog and dismiss to bring on the close and reward
 * callbacks.
 */
package cn.brisafen.adadapter_controller.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.brisafen.adadapter_controller.reward.BaseRewardAdStrategy;

import com.anythink.banner.api.ATBannerView;
import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.support.base.IEcokInterstitialAd;
import com.belrivel.adsdk.support.base.IEcokRewardAd;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig.AdPositionLocalKey;
import com.belrivel.adsdk.support.entity.AdPlatformBean;
import com.belrivel.adsdk.support.entity.AdPositionWrapperBean;
import com.belrivel.pxreader.google.reward.SimpleRewardAdCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdMangerTest {
    /**
     * Written by the callbacks and read by the assertions; JUnit makes a new instance per test
     * method, so the list starts empty in each test.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // A created, started and resumed activity, so ad dialogs and banner views have a window to
        // attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<AdPositionLocalKey, AdPositionWrapperBean> positions = new HashMap<>();
        positions.put(new AdPositionLocalKey(AdPositionLocalKey.REWARD, 0), position("topon", "reward-1"));
        positions.put(new AdPositionLocalKey(AdPositionLocalKey.INTERSTITIAL, 0), position("topon", "inter-1"));
        // Interstitial position 1 maps a second platform key;
        // positionsUseTheirFirstPlatformThatHasTheAdKindElseFail expects loading it to report
        // failure instead of an ad.
        positions.put(new AdPositionLocalKey(AdPositionLocalKey.INTERSTITIAL, 1), position("adSuyi", "inter-2"));
        // The banner position lists two platforms, with "other" first; position() keeps that
        // order, so the strategy sees them in the order written here.
        positions.put(new AdPositionLocalKey(AdPositionLocalKey.BANNER, 0), position("other", "b-0", "topon", "banner-1"));
        // Both keys the positions name besides "other" are registered with app ids; "other" has no
        // platform entry.
        AdConfig config = new AdConfig.Builder().setAppKey("app-key")
                .adLocalPlatformConfig(new AdLocalPlatformConfig(Arrays.asList(
                        new AdPlatformBean("topon", "topon-app"), new AdPlatformBean("adSuyi", "suyi-app")), positions))
                .build();
        // Initialising before any AdManger call gives every test this configuration.
        BelrivelAdManager.instance().init(activity.getApplication(), config);
    }

    @Test
    public void interstitialRendersTheLoadedAdAndReportsClose() {
        BaseInterstitialAdStrategy strategy = AdManger.getInterstitialAd(activity);
        strategy.setAdLoadResultCallback(new BaseInterstitialAdStrategy.OnAdLoadResultCallback() {
            public void onAdReceive(IEcokInterstitialAd ad) { events.add("receive"); }
            // Rendering as soon as the ad is ready puts the ad dialog on screen within the first
            // idle.
            public void onAdReady(IEcokInterstitialAd ad) { events.add("ready"); ad.render(); }
            public void onAdExpose(IEcokInterstitialAd ad) { events.add("expose"); }
            public void onAdClick(IEcokInterstitialAd ad) { events.add("click"); }
            public void onAdClose(IEcokInterstitialAd ad) { events.add("close"); }
            public void onAdLoadFailed(String error) { events.add("failed " + error); }
        });
        strategy.loadAd();
        idle();
        Dialog adScreen = ShadowDialog.getLatestDialog();
        assertTrue(adScreen.isShowing());
        // Dismissing the dialog is what produces the close event; the second idle lets it be
        // delivered before the order is checked, and click is absent because nothing taps the ad.
        adScreen.dismiss();
        idle();
        assertEquals(Arrays.asList("receive", "ready", "expose", "close"), events);
    }

    @Test
    public void bannerFillsItsContainer() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        BaseBannerAdStrategy strategy = AdManger.getBannerAd(activity, container);
        strategy.setAdLoadResultCallback(bannerCallback());
        strategy.loadAd();
        idle();
        assertEquals(Arrays.asList("loaded", "exposure"), events);
        // The strategy adds one ATBannerView to the container, and that view holds one child of
        // its own once loaded.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof ATBannerView);
        assertEquals(1, ((ATBannerView) container.getChildAt(0)).getChildCount());
        // destroy takes the banner view out of the container again.
        strategy.destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardIsReportedWhenTheShownVideoCloses() {
        BaseRewardAdStrategy strategy = AdManger.getRewardAd(activity, 0);
        strategy.setAdLoadResultCallback(new SimpleRewardAdCallback() {
            @Override
            public void onAdReceive(IEcokRewardAd rewardAd) {
                rewardAd.render();
            }

            @Override
            public void onReward(IEcokRewardAd rewardAd) {
                events.add("reward " + rewardAd.getAdPlatform());
            }
        });
        strategy.loadAd();
        idle();
        // No reward is reported while the video is still showing.
        assertTrue(events.isEmpty());
        // Closing the dialog ends the video; the reward callback then names the platform the ad
        // came from.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(Arrays.asList("reward topon"), events);
    }

    @Test
    public void positionsUseTheirFirstPlatformThatHasTheAdKindElseFail() {
        BaseInterstitialAdStrategy noInterstitial = AdManger.getInterstitialAd(activity, 1);
        noInterstitial.setAdLoadResultCallback(new BaseInterstitialAdStrategy.OnAdLoadResultCallback() {
            public void onAdReceive(IEcokInterstitialAd ad) { events.add("receive"); }
            public void onAdReady(IEcokInterstitialAd ad) { }
            public void onAdExpose(IEcokInterstitialAd ad) { }
            public void onAdClick(IEcokInterstitialAd ad) { }
            public void onAdClose(IEcokInterstitialAd ad) { }
            public void onAdLoadFailed(String error) { events.add("failed"); }
        });
        noInterstitial.loadAd();
        // Position 5 has no reward entry in the configuration, so there is nothing to load.
        BaseRewardAdStrategy noPosition = AdManger.getRewardAd(activity, 5);
        noPosition.setAdLoadResultCallback(new SimpleRewardAdCallback() {
            @Override
            public void onAdLoadFailed(String error) {
                events.add("failed");
            }
        });
        noPosition.loadAd();
        // One idle covers both loads; the two failures are expected in call order, with no receive
        // between them.
        idle();
        assertEquals(Arrays.asList("failed", "failed"), events);
    }

    private BaseBannerAdStrategy.OnAdLoadResultCallback bannerCallback() {
        return new BaseBannerAdStrategy.OnAdLoadResultCallback() {
            public void onAdLoadSuccess() { events.add("loaded"); }
            public void onAdLoadFailed(String error) { events.add("failed " + error); }
            public void onAdClick() { events.add("click"); }
            public void onAdExposure() { events.add("exposure"); }
            public void onADClosed() { events.add("closed"); }
        };
    }

    /**
     * Reads its arguments as alternating platform key and position id, e.g. ("a", "1", "b", "2")
     * gives {a=1, b=2} in that order; an odd count throws ArrayIndexOutOfBoundsException at the
     * last key, and a repeated key keeps its first place but takes the last id.
     */
    private static AdPositionWrapperBean position(String... platformAndPosIds) {
        LinkedHashMap<String, String> posIds = new LinkedHashMap<>();
        for (int i = 0; i < platformAndPosIds.length; i += 2) {
            posIds.put(platformAndPosIds[i], platformAndPosIds[i + 1]);
        }
        return new AdPositionWrapperBean(posIds);
    }

    /**
     * Runs the tasks queued on the main looper now, so callbacks the ad code posted have happened
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
