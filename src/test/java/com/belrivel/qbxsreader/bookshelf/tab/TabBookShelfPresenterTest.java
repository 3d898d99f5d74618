/*
 * Tests TabBookShelfPresenter on its own, with a recording view in place of the shelf tab. Shelf
 * counts each answer and keeps the names of the last list, whether that list was empty and, on a
 * refresh, the whole list. load() and loadTwice() clear those fields, start a presenter call and
 * wait until the fields show an answer. setUp shelves server books 1 and 2 and binds the presenter
 * to the view with onCreate before any test loads anything.
 */
package com.belrivel.qbxsreader.bookshelf.tab;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import com.belrivel.pxreader.bean.BookGuideBean;
import com.belrivel.qbxsreader.bookshelf.Screens;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookShelfItem;
import com.belrivel.qbxsreader.bookstore.data.bean.TransCodeBookShelfEntity;
import com.belrivel.qbxsreader.support.manager.DataCacheManager;
import com.brisafen.support.net.RetrofitApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The shelf presenter's paging and its merging of the server's shelf with the local books. */
@RunWith(RobolectricTestRunner.class)
public class TabBookShelfPresenterTest {

    /**
     * What the shelf tab is handed: the names of the last list or page, whether paging ended, the
     * whole list it shows and how many answers it had.
     */
    static class Shelf implements TabBookShelfContract.View {
        /**
         * load() resets this to null, so an answer left over from an earlier load can't satisfy
         * its wait.
         */
        List<String> shown;
        boolean ended;
        /**
         * Only refreshBookLists assigns this field; pages from loadMore leave the reference as it
         * is.
         */
        List<BookShelfItem.ListBean> all;
        int answers;

        private void show(List<BookShelfItem.ListBean> lists) {
            answers++;
            shown = names(lists);
            // The tests read an empty page as the end of paging.
            ended = lists.isEmpty();
        }

        @Override
        public void refreshBookLists(List<BookShelfItem.ListBean> lists) {
            all = lists;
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

    private static List<String> names(List<BookShelfItem.ListBean> lists) {
        List<String> names = new ArrayList<>();
        for (BookShelfItem.ListBean b : lists) names.add(b.getName());
        return names;
    }

    private final Shelf view = new Shelf();
    private final TabBookShelfPresenter presenter = new TabBookShelfPresenter();

    @Before
    public void setUp() throws Exception {
        // The Screens instance is built only for what its constructor sets up; unlike in the
        // fragment test, it is neither kept nor closed.
        new Screens();
        Screens.shelve("1", "2");
        presenter.onCreate(view);
    }

    private static void local(String name, long lastRead) {
        TransCodeBookShelfEntity book = new TransCodeBookShelfEntity();
        book.setBookName(name);
        book.setCatalogUrl(name);
        // local_import marks the row as an imported book, the kind of book the presenter merges
        // into the first page.
        book.setLocalType("local_import");
        book.setLastReadTime(lastRead);
        DataCacheManager.getInstance().getDaoSession().getTransCodeBookShelfEntityDao().insert(book);
    }

    /** Runs a load and gives the app time to answer it (from the cache, then the network). */
    private void load(Runnable load, List<String> expected) throws Exception {
        view.shown = null;
        load.run();
        Screens.waitFor(() -> expected.equals(view.shown));
        assertEquals(expected, view.shown);
    }

    @Test
    public void localBooksJoinTheFirstPageByLastReadAndAPageWithNoBooksEndsPaging() throws Exception {
        // Last read at 1000 ms, so old.txt is expected after both server books, while new.txt,
        // read a minute in the future, is expected before them.
        local("old.txt", 1000);
        local("new.txt", System.currentTimeMillis() + 60_000);

        List<String> firstPage = List.of("new.txt", "The Ember Crown", "Starlane Drifters", "old.txt");
        load(presenter::refresh, firstPage);
        assertEquals(false, view.ended);

        // Both server books fit on page one, so the next page is empty and ends paging.
        load(presenter::loadMore, List.of());
        assertEquals(true, view.ended);
    }

    /** Runs a load that the app answers from the cache and then from the network. */
    private void loadTwice(Runnable load) throws Exception {
        view.answers = 0;
        load.run();
        Screens.waitFor(() -> view.answers == 2);
        assertEquals(2, view.answers);
    }

    @Test
    public void aFailedLoadMoreAsksForThePageAgainAndACachedPageIsShownOnce() throws Exception {
        // Reflection sets the page size to 1, so each server book becomes a page of its own.
        Field pageSize = TabBookShelfPresenter.class.getDeclaredField("mPageSize");
        pageSize.setAccessible(true);
        pageSize.setInt(presenter, 1);
        load(presenter::refresh, List.of("The Ember Crown"));

        // the server can't be reached for the second page, then can
        RetrofitApi.setBaseUrl("http://127.0.0.1:1/");
        // Port 1 on the local host refuses connections, yet the expected answer is still The Ember
        // Crown; the next loadMore then gets Starlane Drifters, so the failed page was requested
        // again.
        load(presenter::loadMore, List.of("The Ember Crown"));
        RetrofitApi.setBaseUrl(StandInServer.start().url());
        load(presenter::loadMore, List.of("Starlane Drifters"));

        // Each load is now answered from the cache and then from the network, and exactly two
        // answers are expected.
        loadTwice(presenter::refresh);
        loadTwice(presenter::loadMore);
        // Each book appears once in the whole list, so page two's cached and network answers were
        // not both added.
        assertEquals(List.of("The Ember Crown", "Starlane Drifters"), names(view.all));
    }
}
