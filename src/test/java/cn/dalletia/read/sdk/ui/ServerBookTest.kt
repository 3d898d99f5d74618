/*
 * Checks the reader's data side against the server StandInServer runs, going by what lands in
 * appDb's DAOs. setUp empties the database, resets AppApiRoutes and ReadBookManager, and points
 * BaseUrlReplaceSdk at that server. Then one test opens book 1 and reads its first chapter, and
 * the other caches a chapter range with CacheBook.
 */
package cn.dalletia.read.sdk.ui

import android.os.Looper
import androidx.startup.InitializationProvider
import cn.dalletia.read.sdk.data.appDb
import cn.dalletia.read.sdk.support.cache.CacheBook
import com.brisafen.base.BaseApplication
import com.dalletia.baseurlreplace.BaseUrlReplaceSdk
import com.dalletia.baseurlreplace.callback.OnBaseUrlReplaceCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppApiRoutes
import standin.StandInServer

/** A server book through the reader's data side, against the stand-in app server (book 1: chapter 3 is paid). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ServerBookTest {

    @Before
    fun setUp() {
        // Android starts the manifest's providers (App Startup: appCtx) with the app; Robolectric doesn't.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Empties every table so rows stored by one test never reach the next.
        appDb.clearAllTables()
        AppApiRoutes.reset()
        ReadBookManager.release()
        // init comes before replace; replace then swaps the callback's formal URL for the local
        // server's URL.
        BaseUrlReplaceSdk.getInstance().init(RuntimeEnvironment.getApplication(), object : OnBaseUrlReplaceCallback {
            override fun getCustomFormalBaseUrl() = "https://api.books.example/"
            override fun onBaseUrlReplace(baseUrl: String) {}
        })
        BaseUrlReplaceSdk.getInstance().replace(StandInServer.start().url())
    }

    @Test
    fun openingAServerBookStoresItsCatalogueAndFirstChapter() = runBlocking {
        val book = ReadBookManager.openBook("1", false)

        assertEquals("The Ember Crown", appDb.bookDao.getBook("1")!!.name)
        val chapters = appDb.bookChapterDao.getChapterList("1")
        // Book 1 on the server has three chapters; the manager's count and its starting index of 0
        // must agree with the stored list.
        assertEquals(3, chapters.size)
        assertEquals(3, ReadBookManager.chapterSize)
        assertEquals(0, ReadBookManager.durChapterIndex)
        val first = ReadBookManager.getContent(book.bookUrl, chapters[0], false)
        // The equality shows getContent also stores the text it returns, and the next line shows
        // it flags the chapter as downloaded.
        assertEquals(first.content, appDb.chapterContentDao.getContent("1", chapters[0].url)!!.content)
        assertTrue(appDb.bookChapterDao.getChapter("1", 0)!!.download)
    }

    @Test
    fun cacheBookStoresTheFreeChaptersOfARange() {
        runBlocking { ReadBookManager.openBook("1", false) }
        // The range 0 to 5 runs past the three chapters; the loop idles the main looper, with
        // short sleeps, until the returned job is no longer active.
        val job = CacheBook.start(RuntimeEnvironment.getApplication(), "1", false, false, 0, 5)
        while (job.isActive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Indexes 0 and 1 end up downloaded but index 2 does not; it is the third chapter, which
        // the class comment marks as paid, so only two contents are stored.
        assertEquals(listOf(0, 1), appDb.bookChapterDao.getDownloadStatusChapterList("1", 0, true)!!.map { it.index })
        assertEquals(listOf(2), appDb.bookChapterDao.getDownloadStatusChapterList("1", 0, false)!!.map { it.index })
        assertEquals(2, appDb.chapterContentDao.getChapterUrlList("1").size)
    }
}
