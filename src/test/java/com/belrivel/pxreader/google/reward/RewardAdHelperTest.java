/*
 * Opens a book in the reader, opens the download dialog from its Download button, and taps the
 * watch-video button six times, checking the coin balance the dialog shows after each tap. setUp
 * sets this device's coins to 0 on the server and clears the reader's book state, and tearDown
 * closes the app, so each run starts from 0 coins. Five taps raise the balance to 20, 30, 40, 50
 * and 60; the sixth must open no dialog and leave 60.
 */
package com.belrivel.pxreader.google.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import cn.dalletia.read.sdk.ReadNovelSdk;
import cn.dalletia.read.sdk.ui.ReadBookActivity;
import cn.dalletia.read.sdk.ui.ReadBookManager;
import cn.qmin.novel.AppLauncher;
import cn.qmin.novel.R;

import com.brisafen.support.utils.MachineManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.AppApiRoutes;

/**
 * Reward videos for download coins, as the reader's Download opens the app's download dialog: the
 * stand-in's coin config gives 20 coins for the day's first video, 10 for the others, 5 a day.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdHelperTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppLauncher.useStandInServer(app);
        // Coins are keyed by the machine id MachineManager gives this device, so the balance the
        // dialog reads starts at 0.
        AppApiRoutes.setCoins(MachineManager.instance().getMachine(app), 0);
        ReadBookManager.INSTANCE.release();
        AppLauncher.startedBefore();
    }

    @After
    public void tearDown() {
        AppLauncher.closeApp();
    }

    @Test
    public void eachVideoGrantsItsCoinsOnceAndTheDailyCapRefusesTheNext() throws Exception {
        Activity main = AppLauncher.startApp(app);
        ReadNovelSdk.INSTANCE.getInstance().openBook(main, "2", 0);
        ReadBookActivity reader = (ReadBookActivity) AppLauncher.follow(app, main);
        // The Download button is tapped only once ReadBookManager holds the opened book.
        assertTrue(AppLauncher.waitFor(() -> ReadBookManager.INSTANCE.getBook() != null));
        reader.findViewById(R.id.tv_download).performClick();
        AppLauncher.run(100);
        // The dialog is a DialogFragment found by its tag; its view is kept and read again after
        // every tap.
        View dialog = ((DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("DownloadSelectDialogFragment")).requireView();
        assertTrue(AppLauncher.waitFor(() -> AppLauncher.shows(dialog, "0 coins")));

        // The expected balance after each video: 0 + 20 for the day's first, then + 10 for each of
        // the next four.
        int[] balances = {20, 30, 40, 50, 60};
        for (int balance : balances) {
            dialog.findViewById(R.id.tvWatchVideo).performClick();
            // AppLauncher.run closes the ad that shows, as a user would.
            assertTrue(AppLauncher.waitFor(() -> AppLauncher.shows(dialog, balance + " coins")));
            // A second after the balance appears, it must be unchanged, so one video grants its
            // coins only once.
            AppLauncher.run(1000);
            assertTrue(AppLauncher.shows(dialog, balance + " coins"));
        }
        // The sixth asks for no ad at all (no loading, no ad screen).
        int dialogs = ShadowDialog.getShownDialogs().size();
        dialog.findViewById(R.id.tvWatchVideo).performClick();
        AppLauncher.run(1000);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(AppLauncher.shows(dialog, "60 coins"));
    }
}
