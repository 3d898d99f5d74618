/*
 * Follows a popular tag from the Discover tab into BookListWithTagActivity, built from the intent
 * the tag's click starts, and checks its title, its first page and the page a pull-up adds. With
 * twelve copies of each of the tag's two books there are 24 rows, so the first page of twenty
 * holds only part of them and the second page holds the rest. The book set is restored after the
 * test.
 */
package com.belrivel.qbxsreader.tag;

import static com.belrivel.qbxsreader.bookstore.StoreScreens.find;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.next;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.pullUp;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.row;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.texts;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookstore.StoreScreens;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.qmin.novel.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A popular tag of the Discover tab, on twelve copies of the stand-in's books. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BookListWithTagActivityTest {

    @After
    public void tearDown() {
        StoreScreens.useBooksOfTheDataSet();
    }

    @Test
    public void aPopularTagListsItsBooksAndLoadsMore() throws Exception {
        StoreScreens.useManyBooks(12);
        View discover = StoreScreens.openMain(1).get().getWindow().getDecorView();
        // The tags load after the channel page, so the test waits for the "magic" tag before
        // clicking it.
        waitFor("the popular tags", () -> find(discover, R.id.tvTag, "magic") != null);
        ((View) find(discover, R.id.tvTag, "magic").getParent()).performClick();

        BookListWithTagActivity tagged = Robolectric.buildActivity(BookListWithTagActivity.class, next(BookListWithTagActivity.class)).setup().get();
        assertEquals("magic", ((TextView) tagged.findViewById(R.id.tvTitleBarTitle)).getText().toString());
        RecyclerView list = tagged.findViewById(R.id.recyclerView);
        // twelve copies of each of the two books with the tag, twenty a page
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        List<String> shown = texts(list);
        assertTrue(shown.stream().anyMatch(text -> text.startsWith("The Ember Crown")));
        // Starlane Drifters does not carry the tag, so none of its copies may appear.
        assertTrue(shown.stream().noneMatch(text -> text.startsWith("Starlane Drifters")));

        // The list's grandparent is the SmartRefreshLayout that runs load-more.
        pullUp((SmartRefreshLayout) list.getParent().getParent(), list);
        // The second page adds the last four copies: 20 + 4 = 24.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 24);
        // The tag's other book, Moonlit Orchard, must now be in the list.
        assertTrue(texts(list).stream().anyMatch(text -> text.startsWith("Moonlit Orchard")));
        // Only the launch of the detail screen is checked, with a book id on its intent.
        row(find(list, R.id.tvName, null)).performClick();
        assertTrue(next(BookDetailActivity.class).hasExtra(BookDetailActivity.EXTRA_KEY_BOOK_ID));
    }
}
