/*
 * Robolectric test of the reader's feed ad page. setUp sets the remote value quan_ads_feed to 1,
 * reinitialises the book cache manager and waits until its ad interval reads 1, so an ad page
 * follows the first page. The test opens book 2 from the launched app, turns pages with the volume
 * keys and checks the ad container, its single ad view and the placeholder image. tearDown closes
 * the app and sets the value back to 5 for the tests that follow.
 */
package cn.dalletia.read.sdk.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;
import android.widget.Button;

import cn.dalletia.read.sdk.ReadNovelSdk;
import cn.dalletia.read.sdk.databinding.SdkNovelViewBookPageBinding;
import cn.dalletia.read.sdk.ui.ReadBookActivity;
import cn.dalletia.read.sdk.ui.ReadBookManager;
import cn.qmin.novel.AppLauncher;

import com.belrivel.pxreader.manager.QbxsBookCacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AbTestRoutes;

/** The reader's feed ad, with the remote setting for an ad page after every page. */
@RunWith(RobolectricTestRunner.class)
public class PageViewTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppLauncher.useStandInServer(app);
        // State left by an earlier test's reader is dropped before the app starts.
        ReadBookManager.INSTANCE.release();
        AppLauncher.startedBefore();
        AbTestRoutes.VALUES.put("quan_ads_feed", "1");
        QbxsBookCacheManager.getInstance().init(app);
        // The interval changes some time after init returns, hence waiting for it instead of
        // reading it once.
        assertTrue(AppLauncher.waitFor(() -> QbxsBookCacheManager.getInstance().getAdIntervalPage() == 1));
    }

    @After
    public void tearDown() throws Exception {
        AppLauncher.closeApp();
        AbTestRoutes.VALUES.put("quan_ads_feed", "5");
        QbxsBookCacheManager.getInstance().init(app);
        AppLauncher.waitFor(() -> QbxsBookCacheManager.getInstance().getAdIntervalPage() == 5);
    }

    /**
     * Sends a key-down alone, then AppLauncher.run(500) before returning, so the page turn has
     * settled before the next check.
     */
    private static void turn(ReadBookActivity reader, int key) throws Exception {
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        AppLauncher.run(500);
    }

    @Test
    public void theAdPageReachedByTurningPagesShowsTheFeedAdUntilItIsClosed() throws Exception {
        Activity main = AppLauncher.startApp(app);
        ReadNovelSdk.INSTANCE.getInstance().openBook(main, "2", 0);
        ReadBookActivity reader = (ReadBookActivity) AppLauncher.follow(app, main);
        assertTrue(AppLauncher.waitFor(() -> ReadBookManager.INSTANCE.getCurTextChapter() != null));
        // The binding is read once; the later checks see this same page view as it shows the ad
        // page or a text page while pages turn.
        SdkNovelViewBookPageBinding page = reader.getBinding().readView.getCurPage().getBinding();

        turn(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        // With an interval of 1 the first forward turn lands on an ad page: the container shows,
        // holding one ad view, and the placeholder image is hidden.
        assertTrue(ReadBookManager.INSTANCE.currTextPage().isAd());
        assertTrue(page.adContainerLayout.isShown());
        assertEquals(1, page.flInformationAdView.getChildCount());
        assertFalse(page.ivAdPlace.isShown());
        turn(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        // A further turn leaves the ad page; turning back shows the ad again with its view still
        // in place.
        assertFalse(page.adContainerLayout.isShown());
        turn(reader, KeyEvent.KEYCODE_VOLUME_UP);
        assertTrue(page.adContainerLayout.isShown() && page.flInformationAdView.getChildCount() == 1);

        // Clicking the button inside the ad view removes the ad and shows the placeholder image
        // instead.
        AppLauncher.find(page.flInformationAdView, Button.class).performClick();
        assertEquals(0, page.flInformationAdView.getChildCount());
        assertTrue(page.ivAdPlace.isShown());
    }
}
