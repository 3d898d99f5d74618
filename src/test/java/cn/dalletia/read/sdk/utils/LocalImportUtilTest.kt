/*
 * Drives LocalImportUtil the way a host activity does. Each test writes a file to the app cache.
 * import registers a launcher on a fresh activity, answers its document picker with that file, and
 * polls until the callback gives a Book or a failure message. The tests then read the chapters and
 * contents stored in appDb.
 */
package cn.dalletia.read.sdk.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import cn.dalletia.read.sdk.callback.LocalImportCallback
import cn.dalletia.read.sdk.data.appDb
import cn.dalletia.read.sdk.data.enties.Book
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Local import as the host wires it: a launcher registered on its activity, a picked file, the callback. */
@RunWith(RobolectricTestRunner::class)
class LocalImportUtilTest {

    @Before
    fun setUp() {
        // Android starts the manifest's providers (App Startup: appCtx) with the app; Robolectric doesn't.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Empties every table so one test's books never show up in another.
        appDb.clearAllTables()
    }

    /**
     * Writes the bytes into the cache directory and returns the file, replacing any earlier file
     * of that name.
     */
    private fun file(name: String, bytes: ByteArray) =
        File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(bytes) }

    /** Picks the file in the document picker; the book stored, or the failure message. */
    private fun import(file: File): Any {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        var result: Any? = null
        // Registered while the activity is only created, before start, as a result launcher must
        // be.
        val launcher = LocalImportUtil.registerImport(controller.get(), object : LocalImportCallback {
            override fun onSuccess(book: Book) { result = book }
            override fun onFailed(msg: String) { result = msg }
        })
        val activity = controller.start().resume().get()
        LocalImportUtil.openImport(launcher)
        val started = shadowOf(activity).nextStartedActivityForResult
        // openImport has to open the system document picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Up to 200 rounds of idling the main looper and sleeping 10 ms, then it gives up.
        repeat(200) {
            if (result != null) return result!!
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("no import result")
    }

    @Test
    fun utf8TxtWithHeadingsIsCutAtEachHeading() {
        val text = "目录\n第一章 初遇\n第二章 重逢\n\n第一章 初遇\n\n天色已晚，他走进了小镇。\n\n第二章 重逢\n\n多年以后，他们又在桥边相见。\n"
        val book = import(file("story.txt", text.toByteArray())) as Book

        assertEquals("story.txt", book.bookUrl)
        val chapters = appDb.bookChapterDao.getChapterList("story.txt")
        // The heading lines listed before the body match too, so four chapters come out and each
        // title appears twice.
        assertEquals(listOf("第一章 初遇", "第二章 重逢", "第一章 初遇", "第二章 重逢"), chapters.map { it.title })
        assertEquals(4, book.totalChapterNum)
        val contents = chapters.map { appDb.chapterContentDao.getContent("story.txt", it.url)!!.content }
        // A chapter's content starts with its heading line and runs up to the next heading.
        assertEquals("第一章 初遇\n\n天色已晚，他走进了小镇。\n\n", contents[2])
        assertEquals("第二章 重逢\n\n多年以后，他们又在桥边相见。\n", contents[3])
    }

    @Test
    fun utf8TxtWhoseFirstLineStartsWithADigitIsReadAsUtf8() {
        // A single line with a leading digit; the joined contents must equal it exactly.
        val text = "1 天色已晚，他走进了小镇。"
        val book = import(file("numbered.txt", text.toByteArray())) as Book

        val chapters = appDb.bookChapterDao.getChapterList(book.bookUrl)
        assertEquals(text, chapters.joinToString("") { appDb.chapterContentDao.getContent(book.bookUrl, it.url)!!.content })
    }

    @Test
    fun gbkTxtWithoutHeadingsIsCutInto2000CharChapters() {
        // 12 characters repeated 400 times, 4800 in all; with no headings, the text is split into
        // three numbered chapters whose joined contents give it back unchanged.
        val text = "天色已晚，他走进了小镇。".repeat(400)
        val book = import(file("town.txt", text.toByteArray(charset("GBK")))) as Book

        val chapters = appDb.bookChapterDao.getChapterList(book.bookUrl)
        assertEquals(listOf("第 1 章", "第 2 章", "第 3 章"), chapters.map { it.title })
        assertEquals(text, chapters.joinToString("") { appDb.chapterContentDao.getContent(book.bookUrl, it.url)!!.content })
    }

    @Test
    fun emptyOrMissingFileReportsFailure() {
        // An empty file fails with a parse message and stores no book; a file never written fails
        // with a missing-file message.
        assertEquals("File parse exception", import(file("empty.txt", ByteArray(0))))
        assertEquals(null, appDb.bookDao.getBook("empty.txt"))
        assertEquals("File is not exists", import(File(RuntimeEnvironment.getApplication().cacheDir, "gone.txt")))
    }
}
