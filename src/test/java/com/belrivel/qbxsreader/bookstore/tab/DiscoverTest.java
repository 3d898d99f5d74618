/*
 * Opens MainActivity on its second bottom tab through StoreScreens and drives the Discover
 * fragment as a user would: switching channels, reconnecting, changing gender, recreating the
 * activity, and tapping banners, books and "more" links. Pages and banners load asynchronously, so
 * views are awaited with waitFor. shownPage picks the visible child page that shows a given set of
 * texts. A screen that a click launches is read back through next, which returns the started
 * intent; some tests then build that activity from the intent themselves. After each test the book
 * set StoreScreens serves is restored, because one test switches it to twelve copies.
 */
package com.belrivel.qbxsreader.bookstore.tab;

import static com.belrivel.qbxsreader.bookstore.StoreScreens.MEN;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.WOMEN;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.find;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.next;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.pullUp;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.texts;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrivel.pxreader.activity.MainActivity;
import com.belrivel.pxreader.genderinterest.GenderInterestUtil;
import com.belrivel.pxreader.widget.dialog.NewUserRecommendDialog;
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookShelfItem;
import com.belrivel.qbxsreader.bookstore.StoreScreens;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.bookstore.tab.child.TabStoreChildActivity;
import com.brisafen.support.net.cache.SimpleCacheCallback;
import com.brisafen.support.reciver.NetStateChangeReceiver;
import com.youth.banner.Banner;

import cn.qmin.novel.AppLauncher;
import cn.qmin.novel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Discover tab as a user reaches it, from the main screen's bottom bar, against the stand-in
 * server's books (four in each channel; for paging, twelve copies of each).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DiscoverTest {
    /**
     * Set at the start of each test, before discover() or shownPage read it.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // Undoes useManyBooks so that later tests see the usual books.
        StoreScreens.useBooksOfTheDataSet();
    }

    private Fragment discover() {
        // after a recreation the pager shows the restored tab, not the new activity's own instance
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // A restored NewTabBookStoreFragment attached to the fragment manager takes precedence
            // over the tab's own instance.
            if (f instanceof NewTabBookStoreFragment) return f;
        }
        // Falls back to the tab's own fragment when the manager holds no such fragment.
        return main.get().getMTabs()[1].getData();
    }

    /** The view of the channel page the Discover tab shows, once these books show on it. */
    private View shownPage(List<String> books) throws InterruptedException {
        // A one-element array lets the lambda record the page, since a lambda cannot assign a
        // local variable.
        View[] page = new View[1];
        waitFor("the channel page", () -> {
            for (Fragment f : discover().getChildFragmentManager().getFragments()) {
                // Only a child with a visible hint and a view counts, so a hidden channel page is
                // skipped even if it holds the same titles. If several match, the last one wins.
                if (f.getUserVisibleHint() && f.getView() != null && texts(f.getView()).containsAll(books)) page[0] = f.getView();
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static int bannerPages(View page) {
        // Counts the entries loaded into the channel page's Banner.
        return ((Banner) page.findViewById(R.id.mBanner)).getRealCount();
    }

    @Test
    public void eachChannelShowsItsBannerAndSections() throws Exception {
        // Index 1 is the Discover tab, the same fragment that getMTabs()[1] holds.
        main = StoreScreens.openMain(1);
        View men = shownPage(MEN);
        // rbFirst carries the user's own channel. The gender tests below see it become Women.
        assertEquals("Men", ((TextView) discover().requireView().findViewById(R.id.rbFirst)).getText().toString());
        List<String> shown = texts(men);
        for (String title : Arrays.asList("Trending now", "Everyone is reading", "Popular tags", "Special picks", "Recommended for you")) {
            assertTrue(title, shown.contains(title));
        }
        // No title from the women's set may appear on the men's page.
        assertFalse(shown.stream().anyMatch(WOMEN::contains));
        // The banner arrives by its own request, so it is awaited separately; each channel has two
        // entries.
        waitFor("the channel's banner, loaded apart from its books", () -> bannerPages(men) == 2);

        // The second channel button switches which child page is visible.
        discover().requireView().findViewById(R.id.rbSecond).performClick();
        View women = shownPage(WOMEN);
        assertFalse(texts(women).stream().anyMatch(MEN::contains));
        assertTrue(texts(women).contains("Special picks"));
        waitFor("the channel's banner, loaded apart from its books", () -> bannerPages(women) == 2);
    }

    @Test
    public void afterAReconnectTheShownPagesKeepTheirSectionsAndFollowTheGender() throws Exception {
        main = StoreScreens.openMain(1);
        List<String> before = texts(shownPage(MEN));
        // the network comes back (to the process's receiver, held on the application of the first test that registered it)
        new NetStateChangeReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs what the receiver posted to the main thread before the dialog check; without it,
        // the check could pass before any loading dialog appears.
        shadowOf(Looper.getMainLooper()).idle();
        // The reload counts as done once no dialog is showing.
        waitFor("the reload", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // The page must show the same texts, in the same order, as before the reconnect.
        assertEquals(before, texts(shownPage(MEN)));

        // refreshGender(true) moves the user to the women's side, so the visible page and the
        // first channel label follow.
        GenderInterestUtil.Companion.refreshGender(true);
        shownPage(WOMEN);
        assertEquals("Women", ((TextView) discover().requireView().findViewById(R.id.rbFirst)).getText().toString());
    }

    @Test
    public void afterTheGenderChangesARecreatedScreenKeepsTheNewChannel() throws Exception {
        main = StoreScreens.openMain(1);
        shownPage(MEN);
        GenderInterestUtil.Companion.refreshGender(true);
        shownPage(WOMEN);
        // as on a rotation: the pages come back from their saved state
        main.recreate();
        ((ViewGroup) main.get().findViewById(R.id.mBottomTabLayout)).getChildAt(1).performClick();
        // After the recreation, the restored page must still show the women's books and not fall
        // back to the men's.
        shownPage(WOMEN);
    }

    @Test
    public void aBannerOpensItsLink() throws Exception {
        main = StoreScreens.openMain(1);
        View men = shownPage(MEN);
        // The click below needs a rendered cover, so the test waits until the banner has one.
        waitFor("the banner", () -> find(men.findViewById(R.id.mBanner), R.id.iv_book_cover, null) != null);
        // the men's first banner links hyyd://book?bookId=1
        ((View) find(men.findViewById(R.id.mBanner), R.id.iv_book_cover, null).getParent()).performClick();
        // The book id travels as a string extra on the started intent.
        assertEquals("1", next(BookDetailActivity.class).getStringExtra(BookDetailActivity.EXTRA_KEY_BOOK_ID));
    }

    @Test
    public void moreOpensTheWholeListPageByPage() throws Exception {
        // Twelve copies of each book, so the "more" list spans more than one page.
        StoreScreens.useManyBooks(12);
        main = StoreScreens.openMain(1);
        // twelve copies of each book: the best shelved, The Ember Crown, fills the first section
        View men = shownPage(Arrays.asList("Trending now", "The Ember Crown (Book 2)"));
        // the "more" of the first section, Trending now
        find(men, R.id.layout_more, null).performClick();
        // Robolectric only records the started intent, so the test builds the list screen from it.
        TabStoreChildActivity list = Robolectric.buildActivity(TabStoreChildActivity.class, next(TabStoreChildActivity.class)).setup().get();
        RecyclerView books = list.findViewById(R.id.mRvBookList);
        // The first page holds 12 entries.
        waitFor("the first page", () -> books.getAdapter().getItemCount() == 12);
        assertEquals("Trending now", ((TextView) list.findViewById(R.id.tvTitleBarTitle)).getText().toString());

        // The pull-up triggers load-more, and the second page brings the count from 12 to 24.
        pullUp(list.findViewById(R.id.mSmartRefreshLayout), books);
        waitFor("the second page", () -> books.getAdapter().getItemCount() == 24);
        // Only the launch of the detail screen is checked here, not which book it shows.
        books.getChildAt(0).performClick();
        next(BookDetailActivity.class);
    }

    @Test
    public void aBookOpensItsDetail() throws Exception {
        main = StoreScreens.openMain(1);
        View men = shownPage(MEN);
        // a book of the Trending now grid
        ((View) find(men, R.id.tvTitle, "Iron Valley Blades").getParent()).performClick();
        // The server's data gives "Iron Valley Blades" book id 3.
        assertEquals("3", next(BookDetailActivity.class).getStringExtra(BookDetailActivity.EXTRA_KEY_BOOK_ID));
    }

    @Test
    public void afterAFirstBookDetailTheNewUserDialogAddsItsBooksToTheShelf() throws Exception {
        main = StoreScreens.openMain(1);
        View men = shownPage(MEN);
        ((View) find(men, R.id.tvTitle, "Iron Valley Blades").getParent()).performClick();
        // The detail screen is built and set up from the started intent, so the app sees a first
        // book detail.
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class, next(BookDetailActivity.class)).setup();
        AppLauncher.run(300);
        // back from the detail to Discover
        detail.pause().stop().destroy();
        // The pause and resume stand for coming back to Discover; the new-user dialog is expected
        // on this resume.
        main.pause().resume();
        waitFor("the new-user dialog", () -> ShadowDialog.getLatestDialog() instanceof NewUserRecommendDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's books load after it shows, so the test waits for all the men's titles.
        waitFor("its books", () -> texts(dialog.getWindow().getDecorView()).containsAll(MEN));

        dialog.findViewById(R.id.tv_add_shelf).performClick();
        waitFor("the dialog to close", () -> !dialog.isShowing());
        List<String> shelf = new ArrayList<>();
        // Reads the shelf through a fresh repository. Only onSuccess is overridden, so on an error
        // the list stays empty and the wait below does not succeed.
        BookRepositoryFactory.newInstance().getShelfBookList(1, 20, new SimpleCacheCallback<List<BookShelfItem.ListBean>>(null) {
            @Override
            public void onSuccess(List<BookShelfItem.ListBean> books) {
                for (BookShelfItem.ListBean book : books) shelf.add(book.getName());
            }
        });
        waitFor("the shelf", () -> shelf.containsAll(MEN));
        // once only
        main.pause().resume();
        // After a second return, the latest dialog must still be the first one, so no new dialog
        // was shown.
        AppLauncher.run(300);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
