/*
 * Opens SearchActivity by tapping the search icon on MainActivity's tabs. The tests drive typing,
 * the keyboard's search key, paging, history tags, rankings and a Spanish header, and read the
 * outcome from the views. Every activity built goes into opened, so tearDown can destroy it and
 * then switch StoreScreens back to the data set's books after useManyBooks. Results come from
 * requests off the main thread, so most checks wait through StoreScreens.waitFor, which takes a
 * description of what is awaited. setUp clears the keyword history, so each test starts with no
 * tags.
 */
package com.belrivel.qbxsreader.bookshelf.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrivel.pxreader.App;
import com.belrivel.pxreader.activity.MainActivity;
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookshelf.data.bean.local.LocalSearchHistoryRepository;
import com.belrivel.qbxsreader.bookstore.StoreScreens;
import com.brisafen.support.utils.Store;

import cn.qmin.novel.AppLauncher;
import cn.qmin.novel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * The search screen as a user reaches it, from the search icon of the shelf, Discover and Classify
 * tabs, against the stand-in server's eight books (or, for paging, those and 32 more).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private Application app;
    private MainActivity main;
    /** Closed after each test, so that no screen stays subscribed to EventBus. */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server is chosen before MainActivity is built, so its tabs load from that server.
        StoreScreens.useStandIn();
        main = open(Robolectric.buildActivity(MainActivity.class));
        new LocalSearchHistoryRepository().deleteLocalHistoryData();
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> controller : opened) controller.pause().stop().destroy();
        StoreScreens.useBooksOfTheDataSet();
    }

    /** Taps the search icon of a tab of the main screen and opens the screen it starts. */
    private SearchActivity openSearchFrom(int tab, int icon) {
        // Tabs 0 to 2 each hold a fragment whose view has its own search icon, and each test picks
        // one of them.
        click(main.getMTabs()[tab].getData().requireView().findViewById(icon));
        // Robolectric only records a started intent, so the intent is fetched and built into a
        // real SearchActivity here.
        return open(Robolectric.buildActivity(SearchActivity.class, next(SearchActivity.class)));
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        // Added before setup, so tearDown still closes a screen whose setup threw.
        opened.add(controller);
        return controller.setup().get();
    }

    private Intent next(Class<? extends Activity> cls) {
        // Drains recorded starts in order, skips any of other classes and returns the first match.
        // Skipped starts are gone for later calls.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (cls.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    /** A tap; the looper then runs, as time passes between a user's taps (ButterKnife takes one tap per frame). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the word and presses the keyboard's search key. */
    private static void search(Activity search, String word) {
        EditText input = search.findViewById(R.id.mItvSearch);
        input.setText(word);
        // IME_ACTION_SEARCH reaches the field's editor-action listener, the same path the
        // keyboard's key takes.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The texts of the rows' views with this id. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so rows scrolled off screen are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The number of results in the list, once the result page is there. */
    private static int results(Activity search) {
        RecyclerView list = search.findViewById(R.id.mRvSearchList);
        // Gives 0 while the result page or its adapter does not exist yet, so a wait can poll
        // before the page is built.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void drag(View view, float fromY, float toY) {
        // All events share one down time, and the moves are 10 ms apart.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten even steps. For a 1000 px view dragged from 800 to 200, step 3 lies at 800 + (200 −
        // 800) · 3 / 10 = 620.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * step / 10, 0));
        }
        // The up event lands exactly on toY at 120 ms and ends the gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void typingPartOfANameSuggestsTheBookWithTheMatchHighlighted() throws Exception {
        SearchActivity search = openSearchFrom(0, R.id.ivSearch);
        ((EditText) search.findViewById(R.id.mItvSearch)).setText("mber");

        RecyclerView hints = search.findViewById(R.id.rvSearchHint);
        waitFor("suggestions", () -> hints.getVisibility() == View.VISIBLE && hints.getChildCount() > 0);
        TextView hint = (TextView) hints.getChildAt(0);
        assertEquals("The Ember Crown", hint.getText().toString());
        Spanned text = (Spanned) hint.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // There must be exactly one coloured span, and it must cover the typed fragment's place in
        // the name.
        assertEquals(1, spans.length);
        assertEquals("mber", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void searchingShowsPagedResultsAndANameInNoBookShowsTheEmptyViewWithTheHotList() throws Exception {
        // With the extra books, book matches 32 of them: a first page of 30, then 2 more.
        StoreScreens.useManyBooks(5);
        SearchActivity search = openSearchFrom(1, R.id.ivSearch);
        search(search, "book");
        waitFor("the first page", () -> results(search) == 30);
        RecyclerView results = search.findViewById(R.id.mRvSearchList);

        // The list must reach its end before an upward drag can load the next page; the wait makes
        // sure it got there.
        results.scrollToPosition(29);
        waitFor("the end of the list", () -> !results.canScrollVertically(1));
        View refresh = search.findViewById(R.id.mSmartRefreshLayout);
        // The finger moves up from 80% to 20% of the refresh layout's height.
        drag(refresh, refresh.getHeight() * 0.8f, refresh.getHeight() * 0.2f);
        waitFor("the second page", () -> results(search) == 32);

        // A new word replaces the results. dragonfly matches no book, so the empty layout must
        // show and the refresh layout holding the list must be hidden.
        search(search, "dragonfly");
        RecyclerView hot = search.findViewById(R.id.rv_recommend);
        waitFor("the empty view", () -> search.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refresh.getVisibility());
        // The hot list may fill after the empty view appears, so it is waited for on its own.
        waitFor("the hot list", () -> hot.getChildCount() > 0);
    }

    /** Searches the word, then empties the field, which brings the history page back. */
    private static void searchAndClear(Activity search, String word) {
        search(search, word);
        // Emptying the field brings back the history page, where the tags are read.
        click(search.findViewById(R.id.mIvClear));
    }

    private static List<String> tags(Activity search) {
        ViewGroup tags = search.findViewById(R.id.mSearChHistoryFlowLayout);
        List<String> texts = new ArrayList<>();
        // A hidden flow layout gives no tags even if it still holds children.
        for (int i = 0; tags.getVisibility() == View.VISIBLE && i < tags.getChildCount(); i++) {
            texts.add(((TextView) tags.getChildAt(i).findViewById(R.id.title_iv)).getText().toString());
        }
        return texts;
    }

    @Test
    public void keywordsAreKeptNewestFirstWithoutDuplicatesAndClearingEmptiesThem() {
        SearchActivity search = openSearchFrom(2, R.id.ivSearch);
        searchAndClear(search, "ember");
        searchAndClear(search, "star");
        searchAndClear(search, "ember");
        // Three searches with ember twice leave two tags, ember first: repeating a keyword moves
        // it to the front.
        assertEquals(List.of("ember", "star"), tags(search));

        click(search.findViewById(R.id.mSearchHistoryDelete));
        assertEquals(List.of(), tags(search));
        // Deleting hides the history label as well as the tags, and empties the stored history
        // too.
        assertEquals(View.GONE, search.findViewById(R.id.tvSearchHistoryLabel).getVisibility());
        assertTrue(new LocalSearchHistoryRepository().getLocalHistoryData().isEmpty());
    }

    @Test
    public void tappingAHistoryTagSearchesItAgain() throws Exception {
        SearchActivity search = openSearchFrom(0, R.id.ivSearch);
        searchAndClear(search, "star");
        searchAndClear(search, "ember");

        // After star and then ember the tags read ember, star, so child 1 is star.
        click(((ViewGroup) search.findViewById(R.id.mSearChHistoryFlowLayout)).getChildAt(1));
        assertEquals("star", ((EditText) search.findViewById(R.id.mItvSearch)).getText().toString());
        waitFor("the results for star", () -> results(search) == 1
                && texts(search.findViewById(R.id.mRvSearchList), R.id.tv_book_name).equals(List.of("Starlane Drifters")));
        click(search.findViewById(R.id.mIvClear));
        // Searching star again moved it back in front of ember.
        assertEquals(List.of("star", "ember"), tags(search));
    }

    @Test
    public void changePagesThroughThePopularAndCollectionRankingsAndAnEntryOpensItsDetail() throws Exception {
        StoreScreens.useManyBooks(5);
        SearchActivity search = openSearchFrom(1, R.id.ivSearch);
        // Each pair holds a ranking list and the toggle that pages it, and both rankings are
        // checked the same way.
        for (int[] ranking : new int[][]{{R.id.allNetHotRecyclerView, R.id.xsToggle}, {R.id.collectionRecyclerView, R.id.collectToggle}}) {
            RecyclerView list = search.findViewById(ranking[0]);
            // A ranking page shows ten entries.
            waitFor("the ranking", () -> list.getChildCount() == 10);
            List<String> seen = new ArrayList<>();
            // Three toggles cover three pages, and the third wraps around, so the list then shows
            // the first page again.
            for (int page = 0; page < 3; page++) {
                seen.addAll(texts(list, R.id.name));
                click(search.findViewById(ranking[1]));
            }
            // Thirty distinct names across the three pages mean no entry repeats.
            assertEquals("30 books on three pages", 30, seen.stream().distinct().count());
            assertEquals("back to the first page", seen.subList(0, 10), texts(list, R.id.name));
        }
        RecyclerView popular = search.findViewById(R.id.allNetHotRecyclerView);
        // The popular ranking's first entry is book 5, which the detail intent below must carry.
        assertEquals("Letters to the Lighthouse", texts(popular, R.id.name).get(0));
        click(popular.getChildAt(0));
        assertEquals("5", next(BookDetailActivity.class).getStringExtra(BookDetailActivity.EXTRA_KEY_BOOK_ID));
    }

    @Test
    public void inSpanishEachRankingHasItsOwnHeader() {
        // The finally block restores English, so later tests are not built in Spanish.
        Store.instance().setLanguageLocal(new Locale("es"), false);
        try {
            SearchActivity search = openSearchFrom(0, R.id.ivSearch);
            // getCreatedFromResId shows which resource the ImageView's drawable came from, so the
            // header image itself is compared.
            assertEquals(R.mipmap.bg_popular_rankings_spain, shadowOf(((ImageView) search.findViewById(R.id.tv_hot_title)).getDrawable()).getCreatedFromResId());
            assertEquals(R.mipmap.bg_collection_rankings_spain, shadowOf(((ImageView) search.findViewById(R.id.tv_collect_title)).getDrawable()).getCreatedFromResId());
        } finally {
            Store.instance().setLanguageLocal(Locale.ENGLISH, false);
        }
    }

    @Test
    public void tappingAResultOpensItsDetail() throws Exception {
        SearchActivity search = openSearchFrom(2, R.id.ivSearch);
        search(search, "ember");
        waitFor("the result", () -> results(search) == 1);
        // The only result is The Ember Crown, whose id is 1.
        click(((RecyclerView) search.findViewById(R.id.mRvSearchList)).getChildAt(0));

        Intent detail = next(BookDetailActivity.class);
        assertEquals("1", detail.getStringExtra(BookDetailActivity.EXTRA_KEY_BOOK_ID));
        // Opened through open(), so tearDown destroys it too.
        Activity book = open(Robolectric.buildActivity(BookDetailActivity.class, detail));
        waitFor("the book's name", () -> AppLauncher.shows(book.getWindow().getDecorView(), "The Ember Crown"));
    }
}
