package com.belrivel.qbxsreader.bookshelf.tab;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import com.belrivel.pxreader.bean.BookGuideBean;
import com.belrivel.qbxsreader.bookshelf.Screens;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookShelfItem;
import com.belrivel.qbxsreader.bookstore.data.bean.TransCodeBookShelfEntity;
import com.belrivel.qbxsreader.support.manager.DataCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The shelf presenter's paging and its merging of the server's shelf with the local books. */
@RunWith(RobolectricTestRunner.class)
public class TabBookShelfPresenterTest {

    /** What the shelf tab is handed: the names of the last list or page, and whether paging ended. */
    static class Shelf implements TabBookShelfContract.View {
        List<String> shown;
        boolean ended;

        private void show(List<BookShelfItem.ListBean> lists) {
            shown = new ArrayList<>();
            for (BookShelfItem.ListBean b : lists) shown.add(b.getName());
            ended = lists.isEmpty();
        }

        @Override
        public void refreshBookLists(List<BookShelfItem.ListBean> lists) {
            show(lists);
        }

        @Override
        public void showMoreBookLists(List<BookShelfItem.ListBean> lists) {
            show(lists);
        }

        @Override
        public void deleteBookSuccess() {
        }

        @Override
        public void showDeleteNum(int number) {
        }

        @Override
        public void showBookGuideDialog(BookGuideBean entity) {
        }

        @Override
        public void showMessage(@NonNull String message) {
        }

        @Override
        public void showMessage(int msgResId) {
        }

        @Override
        public void showLoadingView() {
        }

        @Override
        public void dismissLoadingView() {
        }
    }

    private final Shelf view = new Shelf();
    private final TabBookShelfPresenter presenter = new TabBookShelfPresenter();

    @Before
    public void setUp() throws Exception {
        new Screens();
        Screens.shelve("1", "2");
        presenter.onCreate(view);
    }

    private static void local(String name, long lastRead) {
        TransCodeBookShelfEntity book = new TransCodeBookShelfEntity();
        book.setBookName(name);
        book.setCatalogUrl(name);
        book.setLocalType("local_import");
        book.setLastReadTime(lastRead);
        DataCacheManager.getInstance().getDaoSession().getTransCodeBookShelfEntityDao().insert(book);
    }

    /** Runs a load and gives the app time to answer it (from the cache, then the network). */
    private void load(Runnable load, List<String> expected) throws Exception {
        view.shown = null;
        load.run();
        Screens.waitFor(() -> expected.equals(view.shown));
    }

    @Test
    public void localBooksJoinTheFirstPageByLastReadAndAPageWithNoBooksEndsPaging() throws Exception {
        local("old.txt", 1000);
        local("new.txt", System.currentTimeMillis() + 60_000);

        List<String> firstPage = List.of("new.txt", "The Ember Crown", "Starlane Drifters", "old.txt");
        load(presenter::refresh, firstPage);
        assertEquals(firstPage, view.shown);
        assertEquals(false, view.ended);

        load(presenter::loadMore, List.of());
        assertEquals(List.of(), view.shown);
        assertEquals(true, view.ended);
    }
}
