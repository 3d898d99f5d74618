package com.belrivel.pxreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.qmin.novel.AppLauncher;
import cn.qmin.novel.R;

import com.belrivel.pxreader.fragment.mine.TabMeFragment;
import com.belrivel.qbxsreader.bookshelf.tab.TabBookShelfFragment;
import com.belrivel.qbxsreader.bookstore.tab.NewTabBookStoreFragment;
import com.belrivel.qbxsreader.classify.tab.TabClassifyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** The four-tab shell the start reaches, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppLauncher.useStandInServer(app);
        AppLauncher.startedBefore();
        main = (MainActivity) AppLauncher.startApp(app);
    }

    private void tapTab(int index) throws InterruptedException {
        ((ViewGroup) main.findViewById(R.id.mBottomTabLayout)).getChildAt(index).performClick();
        AppLauncher.run(1000);
    }

    /** The tab fragment the pager shows. */
    private Fragment shown() {
        // Collects fragments whose user-visible hint is set and requires exactly one, so a pager
        // that marks none or two fails here.
        List<Fragment> visible = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) visible.add(f);
        }
        assertEquals(1, visible.size());
        return visible.get(0);
    }

    @After
    public void tearDown() {
        AppLauncher.closeApp();
    }

    @Test
    public void eachTabShowsItsFragmentAndDiscoverRetappedGoesBackToTheTop() throws Exception {
        List<Class<?>> tabs = Arrays.asList(TabBookShelfFragment.class, NewTabBookStoreFragment.class, TabClassifyFragment.class, TabMeFragment.class);
        // Taps from the last tab to the first, checking both the pager's current item and the
        // fragment class at each index.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            tapTab(i);
            assertEquals(i, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
            assertEquals(tabs.get(i), shown().getClass());
        }
        tapTab(1);
        RecyclerView store = shown().requireView().findViewById(R.id.mRvBookStore);
        // Scrolls to the last row so that the first visible position is past 0; a second tap on
        // the already shown store tab must bring it back to 0.
        store.scrollToPosition(store.getAdapter().getItemCount() - 1);
        AppLauncher.run(200);
        assertTrue(((LinearLayoutManager) store.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        tapTab(1);
        assertEquals(0, ((LinearLayoutManager) store.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void aNewerVersionOnTheServerIsToldInADialogWhoseButtonOpensTheStorePage() throws Exception {
        // The start in setUp: the server's newest version is the installed one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The app is closed first so that the next start is a new one that asks the server for its
        // version again.
        AppLauncher.closeApp();
        // The property is set only around the second start and cleared in finally, so later starts
        // see the default version again.
        System.setProperty("standin.app.versionCode", "2");
        try {
            main = (MainActivity) AppLauncher.startApp(app);
        } finally {
            System.clearProperty("standin.app.versionCode");
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.run(100);
        // The positive button must open the store page for this package through a market URI.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void oneBackToastsAndASecondWithinTwoSecondsExits() {
        // The first back only shows a toast made of the two strings; the second follows at once,
        // well within the two seconds, and finishes the screen.
        main.onBackPressed();
        assertEquals(main.getString(R.string.pressed_again_exit) + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aTxtImportedFromTheShelfsMoreDialogLandsOnTheShelf() throws Exception {
        // Writes a one-chapter txt into the cache directory to serve as the picked document.
        File txt = new File(app.getCacheDir(), "Harbour Tales.txt");
        Files.write(txt.toPath(), "Chapter 1 The Pier\n\nGulls over the water.\n".getBytes(StandardCharsets.UTF_8));
        main.findViewById(R.id.mIvMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.itvImportLocal).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The picker is never shown; its result is delivered directly with the file's URI, as the
        // document picker would return it.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));
        // The import tells its end in a toast; the shelf then reloads.
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        AppLauncher.run(1000);
        // The shelf shows the book under the file name, including its .txt ending.
        assertTrue(AppLauncher.shows(main.findViewById(R.id.mRvBookList), "Harbour Tales.txt"));
    }
}
