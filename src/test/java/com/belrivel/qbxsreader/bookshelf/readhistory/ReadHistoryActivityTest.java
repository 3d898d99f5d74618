/*
 * Records two reads on the server through updatePXReadRecord, opens read history from the shelf's
 * history icon, and checks the listed books and a row's progress text. It then opens a detail from
 * a row, switches to edit mode, selects all and deletes. Finally it reopens the history to check
 * the deletion held beyond the open list. read blocks through Screens.waitFor until the server
 * answers, so the history screen opens only after both records exist.
 */
package com.belrivel.qbxsreader.bookshelf.readhistory;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.qmin.novel.AppLauncher;
import cn.qmin.novel.R;

import com.belrivel.qbxsreader.bookshelf.Screens;
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookshelf.data.bean.ReadHistory;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.brisafen.support.rxjava.RxObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Read history, opened from the shelf's history icon, on what the stand-in recorded. */
@RunWith(RobolectricTestRunner.class)
public class ReadHistoryActivityTest {
    private Screens screens;

    @Before
    public void setUp() {
        screens = new Screens();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    private static void read(String bookId, String chapterId) throws Exception {
        // A one-slot array lets the anonymous observer store the answer where the lambda below can
        // read it; null means no answer yet.
        String[] done = {null};
        BookRepositoryFactory.newInstance().updatePXReadRecord(bookId, chapterId, new RxObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                done[0] = s;
            }
        });
        Screens.waitFor(() -> done[0] != null);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((ReadHistory.ListBean) item).getName());
        return names;
    }

    @Test
    public void listsSelectsAllDeletesAndOpensADetail() throws Exception {
        // Book 1 is read at chapter 102 and book 5 at chapter 501. The list is then expected with
        // book 5, Letters to the Lighthouse, above book 1, The Ember Crown.
        read("1", "102");
        read("5", "501");
        Screens.click(Screens.shelf(screens.main()).getView(), R.id.ivHistory);
        ReadHistoryActivity history = screens.next(ReadHistoryActivity.class);
        View root = history.getWindow().getDecorView();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Letters to the Lighthouse", "The Ember Crown"), names(list));
        // Row 1 is The Ember Crown, read at chapter 102, and its progress text shows that
        // chapter's title, not its id.
        TextView progress = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvReadProgress);
        assertEquals("Chapter 2 Riders at the Gate", progress.getText().toString());

        Screens.tapRow(list, 1);
        BookDetailActivity detail = screens.next(BookDetailActivity.class);
        assertEquals("The Ember Crown", ((TextView) detail.findViewById(R.id.tv_book_name)).getText().toString());

        // Edit mode shows the select-all box. Selecting all puts both rows into the delete
        // button's count.
        Screens.click(root, R.id.bt_edit);
        Screens.click(root, R.id.cbAllSelect);
        assertEquals("Delete (2)", ((TextView) root.findViewById(R.id.btnDelete)).getText().toString());
        Screens.click(root, R.id.btnDelete);
        // The list empties only once the server has answered the delete.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(List.of(), names(list));
        Screens.click(Screens.shelf(screens.main()).getView(), R.id.ivHistory);
        ReadHistoryActivity reloaded = screens.next(ReadHistoryActivity.class);
        // An empty list alone cannot tell a finished load from one still pending, so the wait is
        // on the view model's load-finished value.
        Screens.waitFor(() -> reloaded.getViewModel().getLoadFinishOb().getValue() != null);
        assertEquals(List.of(), names(reloaded.findViewById(R.id.recyclerView)));
    }
}
