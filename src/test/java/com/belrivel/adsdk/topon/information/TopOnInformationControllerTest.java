/*
 * Loads one feed ad through the information-ad controller that the factory returns for an activity
 * and an ad id, then renders it into a new container. The callbacks write every event into a list,
 * and a successful load keeps the ad so that the exposure callback can compare it by identity.
 * After the main looper is idled, the test checks three things: rendering wraps the ad in a single
 * ATNativeAdView that has one child, exactly one exposure was reported, and it was for the ad that
 * loaded.
 */
package com.belrivel.adsdk.topon.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.belrivel.adsdk.support.base.BelrivelBaseInformationAdController;
import com.belrivel.adsdk.support.base.IEcokInformationAd;
import com.belrivel.adsdk.topon.TopOnAdControllerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopOnInformationControllerTest {

    @Test
    public void aLoadedFeedAdRendersIntoItsContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // The one-slot array lets the anonymous callback store the ad, because a captured local
        // must be effectively final.
        IEcokInformationAd[] loaded = new IEcokInformationAd[1];
        BelrivelBaseInformationAdController controller = TopOnAdControllerFactory.instance().getInformationAdController(activity, "feed-1");
        controller.setAdLoadCallback(new BelrivelBaseInformationAdController.AdLoadCallback() {
            public void onAdLoadSuccess(IEcokInformationAd ad) { loaded[0] = ad; }
            // Records whether exposure reports the same object that onAdLoadSuccess received, so
            // "exposure false" would show a different instance.
            public void onAdExposure(IEcokInformationAd ad) { events.add("exposure " + (ad == loaded[0])); }
            public void onAdClick(IEcokInformationAd ad) { events.add("click"); }
            public void onAdClose(IEcokInformationAd ad) { events.add("close"); }
            public void onAdLoadFailed(String code, String msg) { events.add("failed"); }
        });
        controller.loadAd();
        // Runs everything posted to the main looper; if it is skipped, loaded[0] can still be null
        // and render throws.
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout container = new FrameLayout(activity);
        loaded[0].render(container);
        assertTrue(container.getChildAt(0) instanceof ATNativeAdView);
        assertEquals(1, ((ATNativeAdView) container.getChildAt(0)).getChildCount());
        // Comparing the whole list also proves that no click, close or failure was recorded and
        // that exposure fired only once.
        assertEquals(Arrays.asList("exposure true"), events);
    }
}
