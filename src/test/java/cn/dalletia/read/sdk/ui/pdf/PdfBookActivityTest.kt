/*
 * Imports a three-page PDF through ReadNovelSdk's launcher and stores a progress of page index 2
 * for it. It then opens the book with openLocalImportBook and waits until PdfBookActivity shows
 * that page.
 */
package cn.dalletia.read.sdk.ui.pdf

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import cn.dalletia.read.sdk.ReadNovelSdk
import cn.dalletia.read.sdk.callback.LocalImportCallback
import cn.dalletia.read.sdk.data.appDb
import cn.dalletia.read.sdk.data.enties.Book
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A PDF imported through the SDK, as the host's import button does, opens at the page kept for it. */
@RunWith(RobolectricTestRunner::class)
class PdfBookActivityTest {

    /**
     * Polls up to 300 times, each round advancing the main looper 20 ms and sleeping 5 ms, so it
     * gives up after at most 6 s of looper time with the given label.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun anImportedPdfOpensAtItsSavedPage() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        appDb.clearAllTables()
        // Page objects 2 to 4, each 300 by 400, follow the catalog written as object 1.
        val pages = (1..3).joinToString("\n") { "${it + 1} 0 obj << /Type /Page /MediaBox [0 0 300 400] >> endobj" }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "guide.pdf")
        file.writeText("%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\n$pages\n%%EOF\n")
        // Only created here: the import launcher must be registered before the activity starts, as
        // the activity result API requires.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        var book: Book? = null
        val launcher = ReadNovelSdk.getInstance().registerImport(controller.get(), object : LocalImportCallback {
            override fun onSuccess(imported: Book) {
                book = imported
            }

            override fun onFailed(msg: String) = throw AssertionError(msg)
        })
        val host = controller.start().resume().get()
        ReadNovelSdk.getInstance().openImport(launcher)
        // Answers the picker the launcher opened, as if the user chose the file.
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor("the import") { book != null }
        // Index 2 is the third of three pages, which the page label shows as 3/3 and currentPage
        // as 2.
        appDb.bookDao.saveProgress(book!!.bookUrl, 2, 0, null)

        ReadNovelSdk.getInstance().openLocalImportBook(host, book!!.bookUrl, 0)
        val pdf = Robolectric.buildActivity(PdfBookActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor("page 3") { pdf.binding.tvPage.text.toString() == "3/3" }
        assertEquals(2, pdf.binding.pdfView.currentPage)
    }
}
