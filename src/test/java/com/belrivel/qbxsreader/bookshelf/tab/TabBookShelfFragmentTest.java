/*
 * Drives the bookshelf tab of the main screen through its views as a reader would, and checks the
 * rows it shows. setUp shelves server books "1" and "2", opens the main screen and waits until the
 * adapter has rows. Each test reads rows through names() and first(), which cast the
 * BaseQuickAdapter's data to BookShelfItem.ListBean, and acts through tap() and importLocal(). The
 * shelf field holds the fragment's root view and is reassigned by openShelf() and by the
 * recreation test, so the helpers read whichever list is current when they are called.
 */
package com.belrivel.qbxsreader.bookshelf.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalletia.read.sdk.data.AppDbKt;
import cn.dalletia.read.sdk.data.enties.Book;
import cn.dalletia.read.sdk.ui.ReadBookActivity;
import cn.dalletia.read.sdk.ui.ReadBookManager;
import cn.qmin.novel.AppLauncher;
import cn.qmin.novel.R;

import com.belrivel.pxreader.activity.MainActivity;
import com.belrivel.qbxsreader.bookshelf.Screens;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookShelfItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The Bookshelf tab of MainActivity against the stand-in server, used as a reader uses it. */
@RunWith(RobolectricTestRunner.class)
public class TabBookShelfFragmentTest {
    /**
     * Built anew for each test and closed in tearDown; its app field supplies the application
     * whose cache directory and started activities the tests use.
     */
    private Screens screens;
    private MainActivity main;
    /**
     * Every helper looks up the list through this view, so after a reopen or a recreation it must
     * be reassigned before the helpers are used again.
     */
    private View shelf;

    @Before
    public void setUp() throws Exception {
        screens = new Screens();
        Screens.shelve("1", "2");
        openShelf();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /**
     * Takes the shelf fragment's view from a freshly obtained main screen, then waits for at least
     * one row so that assertions don't run against a list that has had no answer yet.
     */
    private void openShelf() throws Exception {
        main = screens.main();
        shelf = Screens.shelf(main).getView();
        Screens.waitFor(() -> !names().isEmpty());
    }

    private RecyclerView list() {
        return shelf.findViewById(R.id.mRvBookList);
    }

    /**
     * Assumes the list has at least one row; get(0) throws on an empty adapter.
     */
    private BookShelfItem.ListBean first() {
        return (BookShelfItem.ListBean) ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData().get(0);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Each adapter item is cast to ListBean, so a row of any other type would throw
        // ClassCastException.
        for (Object item : ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData()) names.add(((BookShelfItem.ListBean) item).getName());
        return names;
    }

    private void tap(String name) throws Exception {
        // indexOf gives -1 when no row has that name, and that -1 is passed on to tapRow
        // unchanged.
        Screens.tapRow(list(), names().indexOf(name));
    }

    /** Imports a TXT file through the More dialog's "Import local", as a user picks it. */
    private void importLocal(String name) throws Exception {
        Screens.click(shelf, R.id.mIvMore);
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.itvImportLocal);
        // The import starts the picker for a result; taking its intent lets the test answer it as
        // the picker would.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        File file = new File(screens.app.getCacheDir(), name);
        // Writes two chapter headings with a paragraph under each, in UTF-8; the tap test later
        // expects the reader to open on the first heading.
        Files.write(file.toPath(), "第一章 初遇\n\n天色已晚。\n\n第二章 重逢\n\n多年以后。\n".getBytes(StandardCharsets.UTF_8));
        // Answers the picker with RESULT_OK and the file's URI, which is what the shelf reads the
        // book from.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screens.waitFor(() -> names().contains(name));
        // the shelf's network answer follows the cached one and replaces the rows, and their selection
        Thread.sleep(300);
        AppLauncher.run(100);
    }

    @Test
    public void showsTheServersShelfAndAnImportedBookNewestReadFirst() throws Exception {
        // Before any import, only books 1 and 2 from the server are on the shelf, in this order.
        assertEquals(List.of("The Ember Crown", "Starlane Drifters"), names());

        importLocal("story.txt");

        // The imported book has just been added, so it is the newest read and comes first.
        assertEquals(List.of("story.txt", "The Ember Crown", "Starlane Drifters"), names());
    }

    @Test
    public void tappingABookOpensTheReaderAtItsChapter() throws Exception {
        importLocal("story.txt");
        // book 1 was read up to its second chapter
        Book read = new Book();
        // The URL "1" ties this record to server book 1; chapter index 1 is zero-based, so it is
        // the second chapter, which the reader's title below shows as "Chapter 2".
        read.setBookUrl("1");
        read.setDurChapterIndex(1);
        AppDbKt.getAppDb().getBookDao().insert(read);

        tap("The Ember Crown");
        assertEquals("1: Chapter 2 Riders at the Gate", screens.reader());
        // the reading recorded, the shelf loads again with that book first and its progress
        Screens.waitFor(() -> names().get(0).equals("The Ember Crown") && !first().getPercentage().startsWith("0"));
        tap("story.txt");
        // The local book has no saved progress, so the reader opens at its first heading.
        assertEquals("story.txt: 第一章 初遇", screens.reader());
    }

    @Test
    public void editModeDeletesASelectedServerBookAndALocalOne() throws Exception {
        importLocal("story.txt");
        // The delete icon enters edit mode, which hides the bottom tabs; the taps that follow
        // select rows instead of opening the reader.
        Screens.click(shelf, R.id.mIvDelete);
        assertEquals(View.GONE, main.findViewById(R.id.mBottomTabLayout).getVisibility());
        tap("The Ember Crown");
        tap("story.txt");
        Screens.click(shelf, R.id.btnDelete);
        // Nothing is removed until the dialog's confirm button is clicked.
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        Screens.waitFor(() -> names().size() == 1);
        assertEquals(List.of("Starlane Drifters"), names());

        // Reopening loads the shelf again, which shows that both deletions lasted beyond the
        // current list.
        openShelf();
        assertEquals(List.of("Starlane Drifters"), names());
    }

    @Test
    public void afterTheReaderClosesTheShelfsAndDiscoversBarsNameTheChapterItClosedOn() throws Exception {
        ViewGroup tabs = main.findViewById(R.id.mBottomTabLayout);
        // Discover was seen before
        tabs.getChildAt(1).performClick();
        // Waiting until Discover has child fragments makes sure its view exists before the reader
        // opens, so its bar must also be updated afterwards.
        Screens.waitFor(() -> !main.getMTabs()[1].getData().getChildFragmentManager().getFragments().isEmpty());
        tabs.getChildAt(0).performClick();
        tap("Starlane Drifters");
        // The reader is built from the intent that the tap started, because Robolectric doesn't
        // launch it on its own.
        ActivityController<ReadBookActivity> reader = Robolectric.buildActivity(ReadBookActivity.class, shadowOf(screens.app).getNextStartedActivity()).setup();
        Screens.waitFor(() -> ReadBookManager.INSTANCE.getCurTextChapter() != null);
        // openChapter(1) moves to the second chapter; the wait below confirms position 1 before
        // the reader is closed.
        reader.get().openChapter(1);
        Screens.waitFor(() -> ReadBookManager.INSTANCE.getCurTextChapter() != null && ReadBookManager.INSTANCE.getCurTextChapter().getPosition() == 1);
        // Back, as Android does it: the reader pauses, the main screen comes back, then the reader ends
        reader.pause();
        // The main screen resumes before the reader is destroyed, so the shelf has to show the
        // chapter that was open when the reader paused.
        screens.resume(main);
        reader.stop().destroy();
        Screens.waitFor(() -> names().get(0).equals("Starlane Drifters"));

        tabs.getChildAt(1).performClick();
        View discover = main.getMTabs()[1].getData().getChildFragmentManager().getFragments().get(0).requireView();
        for (View bar : List.of(shelf, discover)) {
            // Both bars must name the chapter at position 1, the one that was open when the reader
            // paused.
            assertEquals("Last read: Chapter 2 The Warm Hull", ((TextView) bar.findViewById(R.id.tv_book_process)).getText().toString());
        }
    }

    @Test
    public void aScreenRecreatedWhileTheInterstitialAfterReadingLoadsKeepsItsShelf() throws Exception {
        // the first install's ad-free hours are over
        shadowOf(screens.app.getPackageManager()).getInternalMutablePackageInfo(screens.app.getPackageName()).firstInstallTime = System.currentTimeMillis() - 7_200_000;
        // A separate controller, so the test can drive its lifecycle and recreate it; the install
        // time set above is 7,200,000 ms, two hours, before now.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shelf = Screens.shelf(controller.get()).getView();
        Screens.waitFor(() -> !names().isEmpty());
        tap("Starlane Drifters");
        screens.reader();
        // back on the shelf, which asks for an interstitial; the screen turns before the ad has loaded
        controller.pause().stop().restart().start().resume().recreate();
        AppLauncher.run(300);
        // the restored shelf, which the pager shows in place of the new activity's own instance
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // If several fragments match, the last one wins; its view replaces shelf so the
            // helpers read the restored list.
            if (f instanceof TabBookShelfFragment) shelf = f.getView();
        }
        Screens.waitFor(() -> !names().isEmpty());
        // Starlane Drifters was read just before the recreation, so it now leads the list.
        assertEquals(List.of("Starlane Drifters", "The Ember Crown"), names());
        // Ends this extra activity's lifecycle before the test returns.
        controller.pause().stop().destroy();
    }

    @Test
    public void theRecentReadBannerReopensTheLastBookAndCloseHidesItForTheDay() throws Exception {
        View banner = shelf.findViewById(R.id.layout_recent);
        // The banner stays hidden on a fresh shelf until a book has been read.
        assertEquals(View.GONE, banner.getVisibility());
        tap("Starlane Drifters");
        screens.reader();
        // back on the shelf
        screens.resume(main);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Starlane Drifters", ((TextView) banner.findViewById(R.id.tv_book_name)).getText().toString());
        Screens.click(shelf, R.id.tv_read);
        // The banner's read button reopens book 2 at its first chapter.
        assertEquals("2: Chapter 1 A Signal Out of Time", screens.reader());

        // Close hides the banner, and the reopened shelf below must still keep it hidden.
        Screens.click(shelf, R.id.layout_close);
        assertEquals(View.GONE, banner.getVisibility());
        openShelf();
        assertEquals(View.GONE, shelf.findViewById(R.id.layout_recent).getVisibility());
    }
}
