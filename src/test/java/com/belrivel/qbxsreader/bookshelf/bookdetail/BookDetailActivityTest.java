/*
 * Drives the book detail screen as it is reached from MainActivity's shelf, where an empty shelf
 * lists recommended books. detailFromShelf waits until the wanted name is in the shelf adapter and
 * taps its row. It then waits until the detail shows that name and its list has more than the
 * header row. The tests add the book to the shelf and watch the shelf adapter change, then open
 * the chapter list and from it the reader, and reverse the chapter order. They also follow the
 * others-also-read list to another detail. A fresh Screens is built before each test and closes
 * its screens after it.
 */
package com.belrivel.qbxsreader.bookshelf.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.qmin.novel.R;

import com.belrivel.pxreader.activity.MainActivity;
import com.belrivel.qbxsreader.bookshelf.Screens;
import com.belrivel.qbxsreader.bookshelf.chapterlist.BookChapterListActivity;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookShelfItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Book details reached from the shelf's recommended books, its chapter list and its "others also read". */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {
    private Screens screens;

    @Before
    public void setUp() {
        // Screens clears the local database and the shelf table and initialises the app again, so
        // every test starts with an empty shelf.
        screens = new Screens();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    private static List<String> shelfNames(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView list = Screens.shelf(main).getView().findViewById(R.id.mRvBookList);
        // Each item is cast to BookShelfItem.ListBean, so the shelf adapter must be a
        // BaseQuickAdapter holding those beans.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((BookShelfItem.ListBean) item).getName());
        }
        return names;
    }

    /** Opens the detail of the shelf's recommended book {@code name} (the empty shelf shows three). */
    private BookDetailActivity detailFromShelf(MainActivity main, String name) throws Exception {
        // Recommended books arrive from the server after MainActivity opens, so the row index is
        // looked up only once the name is present.
        Screens.waitFor(() -> shelfNames(main).contains(name));
        Screens.tapRow(Screens.shelf(main).getView().findViewById(R.id.mRvBookList), shelfNames(main).indexOf(name));
        BookDetailActivity detail = screens.next(BookDetailActivity.class);
        // More than one row means the others-also-read books loaded after the header. Waiting for
        // both keeps later asserts from reading a half-filled screen.
        Screens.waitFor(() -> text(detail, R.id.tv_book_name).equals(name) && rows(detail.findViewById(R.id.mRvBookList)) > 1);
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void showsABookAndAddsItToTheShelf() throws Exception {
        MainActivity main = screens.main();
        BookDetailActivity detail = detailFromShelf(main, "The Ember Crown");
        assertEquals("Aldous Venn", text(detail, R.id.tv_book_author));
        // On this screen status and chapter count are joined by a middle dot, while the chapter
        // list joins them with a space.
        assertEquals("Completed·3 chapters", text(detail, R.id.tv_chapter_sums));

        Screens.click(detail.getWindow().getDecorView(), R.id.mTvAddToBookShelf);
        // The open MainActivity's shelf updates without being reopened. A size of 1 means the
        // three recommendations gave way to the one shelved book.
        Screens.waitFor(() -> shelfNames(main).size() == 1);
        assertEquals(List.of("The Ember Crown"), shelfNames(main));
    }

    @Test
    public void theChapterListOpensTheReaderAtAChosenChapterAndReverses() throws Exception {
        BookDetailActivity detail = detailFromShelf(screens.main(), "The Ember Crown");
        // Adding to the shelf comes first because the reader intent below must carry
        // READ_BOOK_INTENT_IS_ADD_SHELF as true.
        Screens.click(detail.getWindow().getDecorView(), R.id.mTvAddToBookShelf);
        Screens.click(detail.getWindow().getDecorView(), R.id.layout_chapter);
        BookChapterListActivity chapters = screens.next(BookChapterListActivity.class);
        RecyclerView list = chapters.findViewById(R.id.mRvChapterList);
        Screens.waitFor(() -> rows(list) == 3);
        assertEquals("Completed 3 chapters", text(chapters, R.id.tv_book_state));

        // Row 1 is the second chapter. peek leaves the intent in place for screens.reader(), which
        // takes it.
        Screens.tapRow(list, 1);
        // the book was added to the shelf on its detail: the reader knows it
        assertTrue(shadowOf(screens.app).peekNextStartedActivity().getBooleanExtra("READ_BOOK_INTENT_IS_ADD_SHELF", false));
        // reader() joins the READ_BOOK_URL extra, here book id 1, with the title of the chapter
        // the reader showed.
        assertEquals("1: Chapter 2 Riders at the Gate", screens.reader());

        // The sort control reverses the list, so holders 0 to 2 now read from the last chapter to
        // the first.
        Screens.click(chapters.getWindow().getDecorView(), R.id.mItvChapterSort);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("Chapter 3 The Road North", "Chapter 2 Riders at the Gate", "Chapter 1 The Cold Forge"), titles);
    }

    @Test
    public void othersAlsoReadOpensAnotherDetail() throws Exception {
        BookDetailActivity detail = detailFromShelf(screens.main(), "The Ember Crown");
        RecyclerView list = detail.findViewById(R.id.mRvBookList);
        // the header, then the other books of the man channel, most read first
        assertEquals(4, rows(list));
        Screens.tapRow(list, 1);
        BookDetailActivity other = screens.next(BookDetailActivity.class);
        Screens.waitFor(() -> !text(other, R.id.tv_book_name).isEmpty());
        assertEquals("Iron Valley Blades", text(other, R.id.tv_book_name));
    }
}
