package com.belrivel.pxreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dalletia.read.sdk.ReadNovelSdk;
import cn.dalletia.read.sdk.data.AppDbKt;
import cn.dalletia.read.sdk.data.enties.Book;
import cn.dalletia.read.sdk.databinding.SdkNovelViewBookPageBinding;
import cn.dalletia.read.sdk.ui.ReadBookActivity;
import cn.dalletia.read.sdk.ui.ReadBookManager;
import cn.qmin.novel.AppLauncher;
import cn.qmin.novel.R;

import com.belrivel.pxreader.activity.MainActivity;
import com.belrivel.pxreader.bean.BookRate;
import com.belrivel.pxreader.fragment.rate.BookRateDialogFragment;
import com.belrivel.pxreader.manager.QbxsBookCacheManager;
import com.belrivel.pxreader.rateus.GoogleRateUsActivity;
import com.belrivel.qbxsreader.bookshelf.Screens;
import com.belrivel.qbxsreader.bookshelf.readhistory.ReadHistoryActivity;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.brisafen.support.rxjava.RxObserver;
import com.brisafen.support.utils.MachineManager;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import standin.AppApiRoutes;


/** What the reader hands to the app once the start has set it up (App's reader callback). */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppLauncher.useStandInServer(app);
        // ReadBookManager is a Kotlin object shared by every test in the JVM, so release runs
        // before each start rather than relying on a new process.
        ReadBookManager.INSTANCE.release();
        AppLauncher.startedBefore();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        AppLauncher.closeApp();
        // The ad-free time stays in the manager's memory: a new process (the next test) starts without it.
        Field manager = QbxsBookCacheManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** Opens a book in the reader from the main screen, as the app's screens do. */
    private ReadBookActivity read(Activity main, String bookId, String chapterId) throws Exception {
        ReadNovelSdk.INSTANCE.getInstance().openBook(main, bookId, chapterId, 0, false);
        // The cast holds only if the screen that openBook starts is the reader; if it is any other
        // screen, the cast throws here.
        ReadBookActivity reader = (ReadBookActivity) AppLauncher.follow(app, main);
        assertTrue(AppLauncher.waitFor(() -> ReadBookManager.INSTANCE.getCurTextChapter() != null));
        return reader;
    }

    /** Closes the screen shown last, as Back does, and brings back the one under it. */
    private static void back() {
        List<ActivityController<? extends Activity>> s = AppLauncher.started;
        // The top screen goes through pause, stop and destroy, and the one beneath goes through
        // pause, stop, restart, start and resume, so its return callbacks run in the order Back
        // gives them. There must be at least two started screens, or the get(size - 1) after the
        // removal throws.
        s.remove(s.size() - 1).pause().stop().destroy();
        s.get(s.size() - 1).pause().stop().restart().start().resume();
    }

    private static SdkNovelViewBookPageBinding page(ReadBookActivity reader) {
        return reader.getBinding().readView.getCurPage().getBinding();
    }

    /** Whether the stand-in holds n coins for the user, as the reader's account call reads them. */
    private static boolean coins(int n) {
        // This reloads the account before every comparison, so inside waitFor each poll reads a
        // fresh coin count, not a cached one.
        ReadBookManager.INSTANCE.loadUserAccount();
        return ReadBookManager.INSTANCE.getUserCoin() == n;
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
        // The button being disabled is taken as the sign that the add finished; the main screen's
        // shelf list must then show the book's title.
        assertTrue(AppLauncher.waitFor(() -> !addToShelf.isEnabled()));
        assertTrue(AppLauncher.waitFor(() -> AppLauncher.shows(main.findViewById(R.id.mRvBookList), "The Clockwork Detective")));
    }

    @Test
    public void readingIsRecordedForTheHistoryTheShelfAndTheRecentReadBarAndTheFirstCloseAsksForARating() throws Exception {
        // Book 2 is shelved before the start, so the first row of the shelf is that book.
        Screens.shelve("2");
        MainActivity main = (MainActivity) AppLauncher.startApp(app);
        View shelf = Screens.shelf(main).getView();
        RecyclerView books = shelf.findViewById(R.id.mRvBookList);
        assertTrue(AppLauncher.waitFor(() -> AppLauncher.shows(books, "Starlane Drifters")));
        Screens.tapRow(books, 0);
        ReadBookActivity reader = (ReadBookActivity) AppLauncher.follow(app, main);
        // Position 1 is the second chapter, which is why the recent-read bar later shows "Chapter
        // 2 The Warm Hull".
        reader.openChapter(1);
        assertTrue(AppLauncher.waitFor(() -> ReadBookManager.INSTANCE.getCurTextChapter() != null && ReadBookManager.INSTANCE.getCurTextChapter().getPosition() == 1));
        back();

        // The first time the reader closes, it starts the rate-us screen; the later assertNull
        // shows that a second close does not start it again.
        assertEquals(GoogleRateUsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppLauncher.waitFor(() -> AppLauncher.shows(books, "66%")));
        assertEquals("Last read: Chapter 2 The Warm Hull", ((TextView) shelf.findViewById(R.id.tv_book_process)).getText().toString());
        // Reads again from the recent-read bar and closes, to check that no second rating screen
        // follows.
        Screens.click(shelf, R.id.tv_read);
        AppLauncher.follow(app, main);
        back();
        assertNull(shadowOf(app).getNextStartedActivity());
        Screens.click(shelf, R.id.ivHistory);
        Activity history = AppLauncher.follow(app, main);
        assertTrue(history instanceof ReadHistoryActivity);
        assertTrue(AppLauncher.waitFor(() -> AppLauncher.shows(history.findViewById(R.id.recyclerView), "Chapter 2 The Warm Hull")));
    }

    /**
     * Turns to the last page of the chapter, where the reader shows the rating sheet once the user's rating
     * is fetched, gives {@code stars} (of 5) in it and sends it; the stars the sheet showed.
     */
    private static float rateOnLastPage(ReadBookActivity reader, float stars) throws Exception {
        // The page index is zero-based, so pageSize - 1 is the last page; for a chapter of 5 pages
        // that is index 4.
        ReadBookManager.INSTANCE.setPageIndex(ReadBookManager.INSTANCE.getCurTextChapter().getPageSize() - 1, true);
        assertTrue(AppLauncher.waitFor(() -> reader.getSupportFragmentManager().findFragmentByTag("BookRateDialogFragment") != null));
        // Gives the sheet 300 ms of main-loop time before the bar's rating is read, because the
        // sheet fills it from the fetched user rating.
        AppLauncher.run(300);
        View sheet = ((BookRateDialogFragment) reader.getSupportFragmentManager().findFragmentByTag("BookRateDialogFragment")).requireDialog().getWindow().getDecorView();
        BaseRatingBar bar = sheet.findViewById(R.id.ratingBar);
        // The rating is captured before setRating overwrites it; this is the value the method
        // returns.
        float shown = bar.getRating();
        bar.setRating(stars);
        AppLauncher.run(300);
        sheet.findViewById(R.id.tvSubmit).performClick();
        // The sheet's fragment being gone is taken as the sign that sending finished.
        assertTrue(AppLauncher.waitFor(() -> reader.getSupportFragmentManager().findFragmentByTag("BookRateDialogFragment") == null));
        return shown;
    }

    /** The user's rating of book 2, as the server holds it. */
    private static BookRate myRating() throws InterruptedException {
        BookRate[] mine = {null};
        // Only onSuccess is overridden, so after a failure mine[0] stays null, the waitFor times
        // out and the assertion fails.
        BookRepositoryFactory.newInstance().getMyBookRate("2", new RxObserver<BookRate>() {
            @Override
            protected void onSuccess(BookRate rate) {
                mine[0] = rate;
            }
        });
        assertTrue(AppLauncher.waitFor(() -> mine[0] != null));
        return mine[0];
    }

    @Test
    public void theLastPageOfABookShowsTheRatingSheetWithTheUsersRatingWhichSendingUpdates() throws Exception {
        ReadBookActivity reader = read(AppLauncher.startApp(app), "2", "203");
        // The sheet starts at 0 because no rating exists yet; the server stores twice the stars,
        // so 4 stars become score 8, and 3 stars later become 6.
        assertEquals(0f, rateOnLastPage(reader, 4f), 0f);
        BookRate first = myRating();
        assertEquals(8f, first.getScore(), 0f);

        // paging back and forward onto the last page
        ReadBookManager.INSTANCE.setPageIndex(0, true);
        // Moving to page 0 and back to the last page shows the sheet again, now holding the 4
        // stars sent before.
        assertEquals(4f, rateOnLastPage(reader, 3f), 0f);
        // The same id shows that the second send updated the existing rating instead of creating a
        // new one.
        assertEquals(first.getId(), myRating().getId());
        assertEquals(6f, myRating().getScore(), 0f);
    }

    @Test
    public void aRatingSentFromTheDetailTheReaderOpensShowsInTheSheetOverTheLastPage() throws Exception {
        ReadBookActivity reader = read(AppLauncher.startApp(app), "2", "201");
        reader.findViewById(R.id.tv_book_name).performClick();
        Activity detail = AppLauncher.follow(app, reader);
        detail.findViewById(R.id.iv_bg_review_rate).performClick();
        Activity rate = AppLauncher.follow(app, detail);
        ((BaseRatingBar) rate.findViewById(R.id.ratingBar)).setRating(5f);
        ((EditText) rate.findViewById(R.id.etComment)).setText("A fine tale");
        AppLauncher.run(600);
        rate.findViewById(R.id.tvSubmit).performClick();
        // isFinishing is how the rate screen's successful send is seen before the server is
        // queried.
        assertTrue(AppLauncher.waitFor(rate::isFinishing));
        String id = myRating().getId();
        // Two backs close the rate screen and then the detail, which puts the reader back on top.
        back();
        back();

        // Opening another chapter gives a new last page, so the sheet appears again, with the 5
        // stars sent from the detail.
        reader.openChapter(2);
        assertTrue(AppLauncher.waitFor(() -> ReadBookManager.INSTANCE.getCurTextChapter() != null && ReadBookManager.INSTANCE.getCurTextChapter().getPosition() == 2));
        assertEquals(5f, rateOnLastPage(reader, 3f), 0f);
        assertEquals(id, myRating().getId());
        assertEquals(6f, myRating().getScore(), 0f);
    }

    @Test
    public void theReadersRewardVideosEarnCoinsAndOneWatchedToUnlockOpensTheChapter() throws Exception {
        Activity main = AppLauncher.startApp(app);
        String machine = MachineManager.instance().getMachine(app);
        AppApiRoutes.setCoins(machine, 0);
        // Chapter 103 of book 1 is locked, which is what makes the purchase and video buttons
        // appear on the page.
        SdkNovelViewBookPageBinding page = page(read(main, "1", "103"));
        assertTrue(ReadBookManager.INSTANCE.getCurTextChapter().isLocked());

        // unlocking without coins offers a video: the day's first earns 20 coins, the others 10
        page.tvConfirmPurchase.performClick();
        assertTrue(AppLauncher.waitFor(() -> coins(20)));
        page.tvEarnRewards.performClick();
        assertTrue(AppLauncher.waitFor(() -> coins(30)));
        // the chapter costs 20; with the coins spent, a video watched to unlock it opens it
        AppApiRoutes.setCoins(machine, 0);
        page.tvGetRewardAd.performClick();
        assertTrue(AppLauncher.waitFor(() -> !ReadBookManager.INSTANCE.getCurTextChapter().isLocked()));
    }

    @Test
    public void earnCoinsPastTheDaysVideosShowsTheServersMessage() throws Exception {
        Activity main = AppLauncher.startApp(app);
        AppApiRoutes.setCoins(MachineManager.instance().getMachine(app), 0);
        SdkNovelViewBookPageBinding page = page(read(main, "1", "103"));
        // The first video earns 20 and each later one earns 10, giving 20, 30, 40, 50 and 60 after
        // five videos; each loop runs a fresh waitFor per value.
        for (int n : new int[]{20, 30, 40, 50, 60}) {
            page.tvEarnRewards.performClick();
            assertTrue(AppLauncher.waitFor(() -> coins(n)));
        }

        // The sixth video of the day is refused: the server's message appears as a toast and the
        // balance stays 60.
        page.tvEarnRewards.performClick();
        assertTrue(AppLauncher.waitFor(() -> "no more reward videos today".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(coins(60));
    }

    @Test
    public void readWithoutAdsEarnsAdFreeTime() throws Exception {
        View readWithoutAds = page(read(AppLauncher.startApp(app), "2", "201")).layoutTopAd;
        // A new start needs ads, and the read-without-ads bar at the top of the page is visible.
        assertTrue(QbxsBookCacheManager.getInstance().isNeedAd());
        assertTrue(readWithoutAds.isShown());

        readWithoutAds.performClick();
        // After the click, both the manager's flag and the bar's visibility must change, because a
        // test that checked only one of them would pass with the other unchanged.
        assertTrue(AppLauncher.waitFor(() -> !QbxsBookCacheManager.getInstance().isNeedAd()));
        assertTrue(AppLauncher.waitFor(() -> !readWithoutAds.isShown()));
    }

    /** Opens the site's transcoded book 雾港来信 under {@code name} in the reader from the main screen. */
    private ReadBookActivity readTranscoded(Activity main, String name) throws Exception {
        Book book = new Book();
        // The book row is saved under its URL before openTransCodeBook, which opens the book by
        // that same URL.
        book.setBookUrl("http://www.biquge.info/book/2/");
        book.setName(name);
        AppDbKt.getAppDb().getBookDao().insert(book);
        ReadNovelSdk.INSTANCE.getInstance().openTransCodeBook(main, book.getBookUrl());
        ReadBookActivity reader = (ReadBookActivity) AppLauncher.follow(app, main);
        assertTrue(AppLauncher.waitFor(() -> ReadBookManager.INSTANCE.getCurTextChapter() != null));
        return reader;
    }

    @Test
    public void sourceListsTheOtherSitesWithTheBookAndReopensItFromTheOneChosenAtTheChapterRead() throws Exception {
        Activity main = AppLauncher.startApp(app);
        ReadBookActivity reader = readTranscoded(main, "雾港来信");
        reader.openChapter(1);
        assertTrue(AppLauncher.waitFor(() -> ReadBookManager.INSTANCE.getCurTextChapter() != null && ReadBookManager.INSTANCE.getCurTextChapter().getPosition() == 1));

        reader.findViewById(R.id.tv_switch_source).performClick();
        assertTrue(AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog));
        ListView sites = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(9, sites.getCount());
        String other = (String) sites.getItemAtPosition(0);
        // A click on position 0 with no view and id 0 picks the first site; the reader finishes so
        // that the book can reopen from that site.
        sites.performItemClick(null, 0, 0);
        assertTrue(reader.isFinishing());
        // its name is known before any chapter of it loads
        assertEquals("雾港来信", AppDbKt.getAppDb().getBookDao().getBook(other).getName());
        // Only the finishing reader is torn down, with no restart of the main screen as back()
        // would do, and follow then takes the reader that the choice started.
        AppLauncher.started.get(AppLauncher.started.size() - 1).pause().stop().destroy();
        AppLauncher.follow(app, main);
        assertTrue(AppLauncher.waitFor(() -> ReadBookManager.INSTANCE.getCurTextChapter() != null));
        assertEquals(other, ReadBookManager.INSTANCE.getBook().getBookUrl());
        // The reopened book has the chosen site's URL and stays at chapter position 1, the chapter
        // that was being read.
        assertEquals(1, ReadBookManager.INSTANCE.getCurTextChapter().getPosition());
    }

    @Test
    public void sourceSaysThereIsNoDataWhenNoOtherSiteHasTheBook() throws Exception {
        ReadBookActivity reader = readTranscoded(AppLauncher.startApp(app), "无人知晓");

        reader.findViewById(R.id.tv_switch_source).performClick();
        assertTrue(AppLauncher.waitFor(() -> app.getString(R.string.api_request_no_data).equals(ShadowToast.getTextOfLatestToast())));
        // Besides the no-data toast, no site list dialog may appear.
        assertFalse(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    }
}
