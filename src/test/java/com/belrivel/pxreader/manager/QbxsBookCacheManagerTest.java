/*
 * Checks QbxsBookCacheManager.isNeedAd against two inputs: the quan_ads_display value the server
 * returns to init, and how long ago the package was first installed. With the switch closed no ads
 * are needed; with it open, ads are needed once the ad-free hours after install are past. tearDown
 * puts the switch back to open for later tests.
 */
package com.belrivel.pxreader.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import cn.qmin.novel.AppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AbTestRoutes;

/** The ad gate: the A/B switch quan_ads_display and the ad-free hours after install (quan_ads_noads, 2 on the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class QbxsBookCacheManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final QbxsBookCacheManager manager = QbxsBookCacheManager.getInstance();

    @After
    public void tearDown() {
        AbTestRoutes.VALUES.put("quan_ads_display", "open");
    }

    @Test
    public void adsAreNeededWhileTheSwitchIsOpenAndTheAdFreeHoursArePast() throws Exception {
        AppLauncher.useStandInServer(app);
        AbTestRoutes.VALUES.put("quan_ads_display", "close");
        manager.init(app);
        assertTrue(AppLauncher.waitFor(() -> !manager.isNeedAd()));

        AbTestRoutes.VALUES.put("quan_ads_display", "open");
        manager.init(app);
        assertTrue(AppLauncher.waitFor(manager::isNeedAd));

        // The shadow's mutable PackageInfo lets the test move the install time without
        // reinstalling.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // One hour since install is inside the two ad-free hours, so no ad; at two hours, plus the
        // moment until isNeedAd runs, the window is past and ads are needed.
        info.firstInstallTime = System.currentTimeMillis() - 3_600_000;
        assertFalse(manager.isNeedAd());
        info.firstInstallTime = System.currentTimeMillis() - 7_200_000;
        assertTrue(manager.isNeedAd());
    }
}
