/*
 * Opens the main screen on its third tab, Genres, with twelve copies of each book, and checks that
 * choosing a category lists its books ten a page through pull-up paging. Progress is read from the
 * ClassifyBookListAdapter's data rather than from the visible rows. names() folds the copies back
 * to their titles and drops duplicates, so the category's books can be compared by title and
 * order.
 */
package com.belrivel.qbxsreader.classify.tab;

import static com.belrivel.qbxsreader.bookstore.StoreScreens.find;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.next;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.pullUp;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.row;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.texts;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookstore.StoreScreens;
import com.belrivel.qbxsreader.classify.adapter.ClassifyBookListAdapter;
import com.belrivel.qbxsreader.classify.bean.BookWithAdBean;

import cn.qmin.novel.R;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Genres tab as a user reaches it, from the main screen's bottom bar, on twelve copies of the stand-in's books. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TabClassifyFragmentTest {

    @After
    public void tearDown() {
        StoreScreens.useBooksOfTheDataSet();
    }

    private static List<String> names(RecyclerView list) {
        // Strips " (Book n)" from each name, so "Starlane Drifters (Book 3)" becomes "Starlane
        // Drifters". distinct() then keeps the first occurrence of each title, so 24 copies of two
        // books give two names, in order of first appearance.
        return ((ClassifyBookListAdapter) list.getAdapter()).getData().stream()
                .map(BookWithAdBean::getItem).map(book -> book.getName().replaceAll(" \\(Book \\d+\\)", "")).distinct().collect(Collectors.toList());
    }

    @Test
    public void aCategoryShowsItsBooksPageByPage() throws Exception {
        StoreScreens.useManyBooks(12);
        Fragment genres = StoreScreens.openMain(2).get().getMTabs()[2].getData();
        // The category chips render after their own request, so the test waits for all four.
        waitFor("the men's categories", () -> texts(genres.requireView()).containsAll(Arrays.asList("All", "Fantasy", "Science Fiction", "Adventure")));
        RecyclerView list = genres.requireView().findViewById(R.id.data_recycle);
        // The default category's first page holds ten books.
        waitFor("the men's books", () -> ((ClassifyBookListAdapter) list.getAdapter()).getData().size() == 10);

        // Tapping the Science Fiction chip reloads the list for that category.
        find(genres.requireView().findViewById(R.id.tagFlowLayout), 0, "Science Fiction").performClick();
        // twelve copies of each of the two science-fiction books, best rated first, ten a page
        waitFor("the category's first page", () -> names(list).equals(Arrays.asList("Starlane Drifters"))
                && ((ClassifyBookListAdapter) list.getAdapter()).getData().size() == 10);
        // Each pull-up appends one page: 10, then 20, then 24 when the last page brings the
        // remaining four.
        pullUp(genres.requireView().findViewById(R.id.mSmartRefreshLayout), list);
        waitFor("the second page", () -> ((ClassifyBookListAdapter) list.getAdapter()).getData().size() == 20);
        pullUp(genres.requireView().findViewById(R.id.mSmartRefreshLayout), list);
        waitFor("the last page", () -> ((ClassifyBookListAdapter) list.getAdapter()).getData().size() == 24);
        // Both titles appear, with the better-rated book first.
        assertEquals(Arrays.asList("Starlane Drifters", "The Clockwork Detective"), names(list));

        // The tap goes to the row that holds the first book name.
        row(find(list, R.id.tv_book_name, null)).performClick();
        assertTrue(next(BookDetailActivity.class).hasExtra(BookDetailActivity.EXTRA_KEY_BOOK_ID));
    }
}
