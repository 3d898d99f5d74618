/*
 * Exercises LocalBookRepository on the database that DataCacheManager opens: adding books with
 * addToShelf, listing them by page with getShelfBookLists, and deleting them. Result records each
 * callback as "next:" or "error:" followed by its text, so a test can assert the exact sequence of
 * outcomes. openDatabase initialises the database and creates a new repository before each test,
 * and names() reads page 1.
 */
package com.belrivel.qbxsreader.bookstore.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.qmin.novel.R;

import com.belrivel.qbxsreader.bookstore.data.bean.TransCodeBookShelfEntity;
import com.belrivel.qbxsreader.support.manager.DataCacheManager;
import com.brisafen.support.rxjava.RxObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The local shelf of imported and transcoded books, as the shelf tab and the import use it. */
@RunWith(RobolectricTestRunner.class)
public class LocalBookRepositoryTest {

    static class Result extends RxObserver<String> {
        final List<String> events = new ArrayList<>();

        @Override
        protected void onSuccess(String s) {
            events.add("next:" + s);
        }

        @Override
        public void onError(String msg) {
            events.add("error:" + msg);
        }
    }

    private LocalBookRepository repository;

    @Before
    public void openDatabase() {
        DataCacheManager.getInstance().init(RuntimeEnvironment.getApplication());
        repository = new LocalBookRepository();
    }

    private static TransCodeBookShelfEntity book(String catalogUrl, String name, String localType) {
        TransCodeBookShelfEntity entity = new TransCodeBookShelfEntity();
        entity.setCatalogUrl(catalogUrl);
        entity.setBookName(name);
        entity.setChapterName("Chapter 1");
        entity.setLocalType(localType);
        return entity;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (TransCodeBookShelfEntity entity : repository.getShelfBookLists(1)) {
            names.add(entity.getBookName());
        }
        return names;
    }

    @Test
    public void addsReplacesAndDeletesLocalBooks() {
        Result first = new Result();
        repository.addToShelf(book("file:///sdcard/a.txt", "A", "local_import"), first);
        repository.addToShelf(book("http://site.example/b/", "B", null), new Result());
        // A catalogue URL not yet on the shelf gives a single success with an empty string.
        assertEquals(List.of("next:"), first.events);
        assertEquals(List.of("A", "B"), names());

        Result again = new Result();
        // Same catalogue URL as A: the test expects the already-on-shelf error first, then a
        // success, with the new entry replacing A and now listed after B.
        repository.addToShelf(book("file:///sdcard/a.txt", "A again", "local_import"), again);
        String duplicate = RuntimeEnvironment.getApplication().getString(R.string.has_been_add_shelf);
        assertEquals(List.of("error:" + duplicate, "next:"), again.events);
        assertEquals(List.of("B", "A again"), names());
        // Index 1 is "A again", which is expected to have a last-read time above zero.
        assertTrue(repository.getShelfBookLists(1).get(1).getLastReadTime() > 0);

        List<TransCodeBookShelfEntity> remove = new ArrayList<>();
        // Deletes the entity as read back from the repository, not the object that was passed to
        // addToShelf.
        remove.add(repository.getShelfBookLists(1).get(1));
        repository.deleteShelfBook(remove);
        assertEquals(List.of("B"), names());
    }

    @Test
    public void listsOnlyTranscodedAndImportedBooksOnThePageOne() {
        // A local type that is neither null nor local_import is not listed, so only D is expected.
        repository.addToShelf(book("file:///sdcard/c.pdf", "C", "other"), new Result());
        repository.addToShelf(book("http://site.example/d/", "D", null), new Result());
        assertEquals(List.of("D"), names());
        // Page 2 of a shelf with a single book is empty.
        assertTrue(repository.getShelfBookLists(2).isEmpty());
    }

    @Test
    public void refusesABookWithoutCatalogueUrl() {
        Result result = new Result();
        repository.addToShelf(book(null, "E", null), result);
        // A null catalogue URL gives only an error with an empty message, and no book appears on
        // the shelf.
        assertEquals(List.of("error:"), result.events);
        assertTrue(names().isEmpty());
    }
}
