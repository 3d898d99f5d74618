/*
 * Tests XATSCodeSDK's search, catalogue and chapter calls against the StandInServer that
 * SdkOnStandIn.init starts before initialising the SDK with "1002". Each call takes a callback;
 * the test stores what the callback gets in an AtomicReference and runs SdkOnStandIn.await. That
 * method turns the main looper until the reference is set, or fails after 20 s. The first test
 * clears INSTANCE_SDK through reflection and empties four DomainCache fields, initialises again,
 * and waits until all four are filled. The other tests check parsed results: a keyword search, an
 * exact-name search, a chapter list, one chapter's text and links, and a chapter url turned into
 * content plus catalogue.
 */
package com.xa.transcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xa.transcode.bean.XACatalog;
import com.xa.transcode.bean.XAContent;
import com.xa.transcode.bean.XATransCodeBookEntity;
import com.xa.transcode.cache.DomainCache;
import com.xa.transcode.maintranscode.IBooksCatalogueCallback;
import com.xa.transcode.maintranscode.IBooksTransContentCallback;
import com.xa.transcode.maintranscode.IBooksTransUrlToNovelCallback;
import com.xa.transcode.spider.ISearchBookCompleteListaner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** J15: the scraping SDK as the reader SDK calls it, against the stand-in's API server and sites. */
@RunWith(RobolectricTestRunner.class)
public class XATSCodeSDKTest {

    private XATSCodeSDK sdk;

    @Before
    public void setUp() {
        // A new SDK handle for each test, from SdkOnStandIn.init, which starts a StandInServer and
        // calls XATSCodeSDK.init.
        sdk = SdkOnStandIn.init();
    }

    @Test
    public void initLoadsTheFourServerConfigs() throws Exception {
        // the SDK keeps its first init for the JVM: start it afresh, as the app's start does
        Field instance = XATSCodeSDK.class.getDeclaredField("INSTANCE_SDK");
        // setAccessible lets reflection write the field; setting it to null lets the init below
        // build a new instance.
        instance.setAccessible(true);
        instance.set(null, null);
        DomainCache cache = DomainCache.Holder.getInstance();
        // The four fields are emptied so the wait below can only pass after init has loaded them
        // again. The DomainCache instance itself is kept.
        cache.filterUrl = "";
        cache.transcodeDomains.clear();
        cache.forbiddenDomains.clear();
        cache.localSearchLinks.clear();

        XATSCodeSDK.init((Application) RuntimeEnvironment.getApplication(), "1002", new XAExternalConfig.Builder().build());

        // The wait covers all four fields, since each of them is checked below.
        SdkOnStandIn.await(() -> !cache.filterUrl.isEmpty() && !cache.transcodeDomains.isEmpty()
                && !cache.forbiddenDomains.isEmpty() && !cache.localSearchLinks.isEmpty());
        assertTrue(cache.filterUrl, cache.filterUrl.startsWith("function getSupportUrl(engine)"));
        // The server's config gives ten transcode domains and two forbidden ones.
        assertEquals(10, cache.transcodeDomains.size());
        assertEquals(2, cache.forbiddenDomains.size());
        // localSearchLinks is checked through its string form, which must contain the rule name.
        assertTrue(cache.localSearchLinks.toString(), cache.localSearchLinks.contains("Du1Du1SpiderRule"));
    }

    /** page 10010 picks a search engine page, which the WebView never finishes here. */
    private List<XATransCodeBookEntity> search(String keyword) {
        AtomicReference<List<XATransCodeBookEntity>> found = new AtomicReference<>();
        // onErrorSearch throws instead of setting found. An error therefore leaves found unset,
        // and await runs until its 20 s limit.
        sdk.obtainBooksRoster(keyword, 10010, new ISearchBookCompleteListaner() {
            @Override
            public void onSuccessSearch(List<XATransCodeBookEntity> books) {
                found.set(books);
            }

            @Override
            public void onErrorSearch(Throwable throwable) {
                throw new AssertionError(throwable);
            }
        });
        SdkOnStandIn.await(() -> found.get() != null);
        return found.get();
    }

    @Test
    public void obtainBooksRosterFindsABookByAKeyword() {
        List<XATransCodeBookEntity> books = search("青崖");

        // Each result must have the exact name and a url of the form host/book/1/, with an
        // optional trailing mulu.htm and a host made of lower-case letters, digits and dots.
        assertFalse(books.isEmpty());
        for (XATransCodeBookEntity book : books) {
            assertEquals("青崖山记", book.getName());
            assertTrue(book.getUrl(), book.getUrl().matches("http://[a-z0-9.]+/book/1/(mulu\\.htm)?"));
        }
        // Copying into a HashSet, which uses the entity's equals and hashCode, checks that no book
        // appears twice.
        assertEquals(books.size(), new HashSet<>(books).size());
    }

    @Test
    public void obtainBooksRosterReportsAnEmptyListForAKeywordNoSiteHas() {
        // A keyword that no site knows still reaches onSuccessSearch, with an empty list rather
        // than an error.
        assertEquals(List.of(), search("不存在的书名"));
    }

    @Test
    public void obtainBooksRosterBySequenceFindsTheExactNameOnEachSite() {
        AtomicReference<List<XATransCodeBookEntity>> found = new AtomicReference<>();
        sdk.obtainBooksRosterBySequence(true, "雾港来信", new ISearchBookCompleteListaner() {
            @Override
            public void onSuccessSearch(List<XATransCodeBookEntity> books) {
                found.set(books);
            }

            @Override
            public void onErrorSearch(Throwable throwable) {
                throw new AssertionError(throwable);
            }
        });
        SdkOnStandIn.await(() -> found.get() != null);

        // the ten plain-HTTP sites answer; the HTTPS ones can't be reached here
        assertEquals(10, found.get().size());
        // The first result's url is fixed, so the order of the results is part of the expectation.
        assertEquals("http://www.biquge.info/book/2/", found.get().get(0).getUrl());
    }

    /**
     * Runs obtainBooksCatalogue and waits for either callback. An error is rethrown as an
     * AssertionError, so the test fails showing its cause.
     */
    private List<XACatalog> catalogue(String url) {
        AtomicReference<Object> answer = new AtomicReference<>();
        sdk.obtainBooksCatalogue(url, new IBooksCatalogueCallback() {
            @Override
            public void onSuccess(List<XACatalog> result) {
                answer.set(result);
            }

            @Override
            public void onError(Throwable throwable) {
                answer.set(throwable);
            }
        });
        SdkOnStandIn.await(() -> answer.get() != null);
        if (answer.get() instanceof Throwable) throw new AssertionError((Throwable) answer.get());
        // The unchecked cast is needed because answer holds either a list or a Throwable.
        @SuppressWarnings("unchecked") List<XACatalog> chapters = (List<XACatalog>) answer.get();
        return chapters;
    }

    @Test
    public void obtainBooksCatalogueParsesACataloguePageIntoChapters() {
        List<XACatalog> chapters = catalogue("http://www.biquge.info/book/1/");

        // Eight chapters in page order. The first chapter's url is the book url plus 1.html, and
        // the first and last titles are checked.
        assertEquals(8, chapters.size());
        assertEquals("第1章 山门", chapters.get(0).getTitle());
        assertEquals("http://www.biquge.info/book/1/1.html", chapters.get(0).getUrl());
        assertEquals("第8章 归山", chapters.get(7).getTitle());
    }

    @Test
    public void obtainBooksCurrentCatalogueContentReturnsTheTextWithItsLinks() {
        AtomicReference<Object> answer = new AtomicReference<>();
        sdk.obtainBooksCurrentCatalogueContent("http://www.xbiquge.la/book/2/3.html", new IBooksTransContentCallback() {
            @Override
            public void onSuccess(XAContent content) {
                answer.set(content);
            }

            @Override
            public void onError(Throwable throwable) {
                answer.set(throwable);
            }
        });
        SdkOnStandIn.await(() -> answer.get() != null);

        XAContent content = (XAContent) answer.get();
        // Split on each run of newlines, so blank lines between paragraphs make no empty entries;
        // five paragraphs must remain.
        String[] paragraphs = content.getContent().split("\n+");
        assertEquals(5, paragraphs.length);
        // The first paragraph must be plain text ending in 。 with no <, > or & left, so markup and
        // entities must have been removed.
        assertTrue(paragraphs[0], paragraphs[0].matches("\\s*[^<>&]+。"));
        assertEquals("第3章 旧码头", content.getChapterName());
        // The navigation links point to the previous chapter, the next chapter and the book's
        // catalogue page.
        assertEquals("http://www.xbiquge.la/book/2/2.html", content.getNavi().getPreUrl());
        assertEquals("http://www.xbiquge.la/book/2/4.html", content.getNavi().getNextUrl());
        assertEquals("http://www.xbiquge.la/book/2/", content.getNavi().getCatalogUrl());
    }

    @Test
    public void tryToObtainAppointUrlToNovelTurnsAChapterUrlIntoContentAndCatalogue() {
        AtomicReference<XAContent> content = new AtomicReference<>();
        AtomicReference<List<XACatalog>> catalogue = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // Only a chapter url is given; the test expects the SDK to find both the chapter's content
        // and the book's catalogue from it.
        sdk.tryToObtainAppointUrlToNovel("http://du1du.org/book/3/1.html", new IBooksTransUrlToNovelCallback() {
            @Override
            public void onSuccess(XAContent c, List<XACatalog> catalogs) {
                content.set(c);
                catalogue.set(catalogs);
            }

            @Override
            public void onError(Throwable throwable) {
                error.set(throwable);
            }
        });
        // Waits for either outcome, so an error shows up in the first assertion rather than as a
        // timeout.
        SdkOnStandIn.await(() -> content.get() != null || error.get() != null);

        assertEquals(null, error.get());
        assertEquals("星河渡口", content.get().getBookName());
        assertEquals("第1章 夜渡", content.get().getChapterName());
        // The first chapter has no previous page, which is reported as an empty string, not null.
        assertEquals("", content.get().getNavi().getPreUrl());
        assertEquals("http://du1du.org/book/3/2.html", content.get().getNavi().getNextUrl());
        // Five chapters, the last of which is the 5.html page.
        assertEquals(5, catalogue.get().size());
        assertEquals("http://du1du.org/book/3/5.html", catalogue.get().get(4).getUrl());
    }
}
