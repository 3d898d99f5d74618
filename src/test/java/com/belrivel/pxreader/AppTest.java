package com.belrivel.pxreader;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;


import cn.dalletia.read.sdk.ReadNovelSdk;
import cn.dalletia.read.sdk.ui.ReadBookManager;
import cn.qmin.novel.AppLauncher;
import cn.qmin.novel.R;

import com.belrivel.pxreader.genderinterest.GenderInterestUtil;
import com.brisafen.support.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** What the reader hands to the app once the start has set it up (App's reader callback). */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppLauncher.useStandInServer(app);
        ReadBookManager.INSTANCE.release();
        GenderInterestUtil.Companion.refreshInterest("1");
        SPUtil.setFistShowClassTab(true);
    }

    @After
    public void tearDown() {
        AppLauncher.closeApp();
    }

    @Test
    public void theReadersAddToShelfPutsTheBookOnTheShelf() throws Exception {
        Activity main = AppLauncher.startApp(app);
        ReadNovelSdk.INSTANCE.getInstance().openBook(main, "4", 0, false);
        Activity reader = AppLauncher.follow(app, main);
        assertTrue(AppLauncher.waitFor(() -> ReadBookManager.INSTANCE.getCurTextChapter() != null));
        TextView addToShelf = reader.findViewById(R.id.tv_add_shelf);
        assertTrue(addToShelf.isEnabled());

        addToShelf.performClick();
        assertTrue(AppLauncher.waitFor(() -> !addToShelf.isEnabled()));
        assertTrue(AppLauncher.waitFor(() -> AppLauncher.shows(main.findViewById(R.id.mRvBookList), "The Clockwork Detective")));
    }
}
