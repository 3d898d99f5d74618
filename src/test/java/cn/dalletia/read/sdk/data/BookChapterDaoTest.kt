/*
 * Checks the chapter DAO's query for one book's chapters by download flag, starting at a chapter
 * index, against an emptied database.
 */
package cn.dalletia.read.sdk.data

import androidx.startup.InitializationProvider
import cn.dalletia.read.sdk.data.enties.BookChapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookChapterDaoTest {

    @Before
    fun clear() {
        // Android starts the manifest's providers (App Startup: appCtx) with the app; Robolectric doesn't.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Emptied so rows from earlier tests don't change the query results.
        appDb.clearAllTables()
    }

    @Test
    fun downloadStatusListStartsAtTheChapterAndKeepsOrder() {
        val chapters = (0 until 5).map { BookChapter("c$it", "Chapter $it", "b1", it, download = it == 3) }
        // Five b1 chapters, indexes 0 to 4 with only 3 downloaded, inserted in reverse, plus a b2
        // chapter, so the query must filter by book and sort by index.
        appDb.bookChapterDao.insert(chapters.reversed() + BookChapter("x", "Other", "b2", 2))

        val notDownloaded = getAppDb().bookChapterDao.getDownloadStatusChapterList("b1", 1, false)!!
        // From index 1 and not downloaded: 1, 2 and 4; 0 lies before the start, 3 is downloaded
        // and b2's index 2 belongs to another book.
        assertEquals(listOf(1, 2, 4), notDownloaded.map { it.index })
        assertEquals(listOf("c3"), appDb.bookChapterDao.getDownloadStatusChapterList("b1", 0, true)!!.map { it.url })
    }
}
