/*
 * Runs BookRepository against the server StandInServer starts, calling each method with the same
 * callback types the presenters pass and checking what comes back. Before every test, AppApiRoutes
 * is reset and RetrofitApi's base URL is pointed at that server, so the repository's requests
 * reach it. Answers arrive asynchronously. The two await helpers sleep and drain the Robolectric
 * main looper until the callback records onFinish, then fail on any recorded error and return the
 * data. The shelf and read-history tests write through one call and read back through another, so
 * they depend on the server keeping that state between requests.
 */
package com.belrivel.qbxsreader.bookstore.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrivel.qbxsreader.bookshelf.data.bean.BookDetailInfo;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookShelfItem;
import com.belrivel.qbxsreader.bookshelf.data.bean.ChapterBean;
import com.belrivel.qbxsreader.bookshelf.data.bean.ReadHistory;
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchResultBean;
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchResultEntity;
import com.belrivel.qbxsreader.support.net.SystemApi;
import com.brisafen.support.net.RetrofitApi;
import com.brisafen.support.net.cache.SimpleCacheCallback;
import com.brisafen.support.rxjava.RxObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppApiRoutes;
import standin.StandInServer;

/** The app's book repository against the stand-in server, called as the presenters call it. */
@RunWith(RobolectricTestRunner.class)
public class BookRepositoryTest {

    /** A presenter's cache callback: the last answer (the network's), or the error. */
    static class Answer<T> extends SimpleCacheCallback<T> {
        /**
         * Replaced on every onSuccess, so only the last delivered value is kept; it stays null if
         * none arrives.
         */
        T data;
        String error;
        /**
         * Set only in onFinish; the await helpers poll it to know when to stop waiting.
         */
        boolean finished;

        Answer() {
            super(null);
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(String error) {
            this.error = error;
        }

        @Override
        public void onFinish() {
            // The superclass's finish work runs before the flag is set, so it has completed by the
            // time await sees finished as true.
            super.onFinish();
            finished = true;
        }
    }

    /** A presenter's observer. */
    static class Result<T> extends RxObserver<T> {
        T data;
        String error;
        boolean finished;

        @Override
        protected void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    /**
     * JUnit builds a new test-class instance for each test, so each test gets its own repository.
     */
    private final BookRepository repository = new BookRepository();

    @Before
    public void pointAtStandIn() {
        AppApiRoutes.reset();
        // The base URL must be set before any repository call so that the requests go to the
        // address start() returns.
        RetrofitApi.setBaseUrl(StandInServer.start().url());
    }

    private static <T> T await(Answer<T> answer) throws InterruptedException {
        // The loop runs at most 500 passes of 10 ms, about five seconds. Each pass idles the main
        // looper so that callbacks posted to the main thread run. On a timeout the loop simply
        // ends and the checks below run on whatever was recorded.
        for (int i = 0; i < 500 && !answer.finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A recorded error fails the test here. A timeout with no error returns null, which fails
        // later at the first use.
        assertEquals(null, answer.error);
        return answer.data;
    }

    private static <T> T await(Result<T> result) throws InterruptedException {
        // Same polling as the Answer overload, for RxObserver-based callbacks.
        for (int i = 0; i < 500 && !result.finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, result.error);
        return result.data;
    }

    private List<String> search(String keyword) throws InterruptedException {
        Result<SearchResultBean.CommonPageBean> result = new Result<>();
        // Asks for page 1 with ten entries per page, so only the first ten matches are seen.
        repository.loadPXSearchResult(1, 10, keyword, result);
        List<String> names = new ArrayList<>();
        // Keeps only each entry's name, in the order the page returned them.
        for (SearchResultEntity entity : await(result).getList()) names.add(entity.getName());
        return names;
    }

    @Test
    public void getsABooksDetailsAndChapterList() throws InterruptedException {
        Answer<BookDetailInfo> info = new Answer<>();
        repository.getBookInfo("5", info);
        BookDetailInfo details = await(info);
        assertEquals("Letters to the Lighthouse", details.getBookDetails().getName());
        assertEquals("Clara Bellamy", details.getBookDetails().getPenName());
        assertEquals(3, details.getChapterTotal());

        Answer<ChapterBean> chapters = new Answer<>();
        // Asks for page 1 of book 5's chapters; the size check below expects all three of its
        // chapters on that page.
        repository.loadChapterLists("5", 1, chapters);
        List<ChapterBean.ListChapterBean> list = await(chapters).getListChapter();
        assertEquals(3, list.size());
        assertEquals("501", list.get(0).getId());
        assertEquals("Chapter 2 The First Letter", list.get(1).getCname());
    }

    @Test
    public void searchFindsABookByPartOfItsNameAndNoneForAWordInNoBook() throws InterruptedException {
        // The lower-case fragment "lightho" matches "Letters to the Lighthouse", so the match
        // ignores case and can start mid-word.
        assertEquals(List.of("Letters to the Lighthouse"), search("lightho"));
        assertTrue(search("zeppelin").isEmpty());
    }

    @Test
    public void aBookAddedToTheShelfShowsInTheShelfList() throws InterruptedException {
        // as BookDetailPresenter.addToShelf sends it
        Map<String, String> book = new HashMap<>();
        book.put("bookId", "7");
        book.put("chapterId", "701");
        List<Map<String, String>> books = new ArrayList<>();
        books.add(book);
        Result<Object> added = new Result<>();
        repository.addToShelf(books, added);
        // Waiting here orders the write before the shelf read below.
        await(added);

        Answer<List<BookShelfItem.ListBean>> shelf = new Answer<>();
        repository.getShelfBookList(1, 20, shelf);
        List<BookShelfItem.ListBean> items = await(shelf);
        // Exactly one item is expected, so the shelf must hold nothing but the book just added.
        assertEquals(1, items.size());
        assertEquals("Coffee at Midnight", items.get(0).getName());
        assertFalse(items.get(0).isRecommend());
    }

    @Test
    public void aReadingReportToItsFixedAddressReachesTheStandIn() throws InterruptedException {
        // SystemApi names http://203.0.113.11:8012/...: the stand-in's HTTP proxy setting takes it
        assertTrue(RetrofitApi.getServiceApi(SystemApi.class).reportReadChapters(5, 502).blockingFirst().isSuccess());

        // Reads back the report above: book 5, chapter 502, which the chapter list gives as
        // "Chapter 2 The First Letter".
        Result<ReadHistory> history = new Result<>();
        repository.loadPXReadHistory(1, 10, history);
        // Only the first entry is checked, so the reported book must be first in the history.
        ReadHistory.ListBean read = await(history).getList().get(0);
        assertEquals("5", read.getId());
        assertEquals("Chapter 2 The First Letter", read.getCurrentReadChapterName());
    }
}
