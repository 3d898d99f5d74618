/*
 * Checks where SchemeActivity sends a link. Each test builds SchemeActivity from a VIEW intent and
 * advances app time through AppLauncher.run. It then reads the next activity the application
 * recorded as started. The open helper first resolves the link through the package manager, so the
 * manifest's intent filter is exercised and not just the activity class. Detail and reading links
 * are followed into BookDetailActivity and ReadBookActivity and checked against the data the
 * server returns. The web link is checked only for the URL it forwards. setUp must run first, so
 * the app is initialised and ReadBookManager holds no book from an earlier test.
 */
package com.belrivel.pxreader.scheme

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import cn.dalletia.read.sdk.ui.ReadBookActivity
import cn.dalletia.read.sdk.ui.ReadBookManager
import cn.qmin.novel.AppLauncher
import cn.qmin.novel.R
import com.belrivel.pxreader.App
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity
import com.belrivel.qbxsreader.web.normal.NormalWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Links opened through the scheme trampoline, as the system hands them to it. */
@RunWith(RobolectricTestRunner::class)
class SchemeActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppLauncher.useStandInServer(app)
        App.init(app) // the app was started before the link came, as the splash screen starts it
        ReadBookManager.release()
    }

    /** Opens [link] as a browser or another app would, and returns what the trampoline started. */
    private fun open(link: String): Intent {
        // setPackage limits resolution to this app's activities, so no other handler of the scheme
        // can be chosen. If none of the app's activities claims the link, resolveActivity gives
        // null and the !! fails the test.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(SchemeActivity::class.java.name, target.name)
        // The resolved class name is set as the component, so Robolectric builds exactly the
        // activity the filter chose. setup() then takes it through create, start and resume.
        val scheme = Robolectric.buildActivity(SchemeActivity::class.java, view.setClassName(app, target.name)).setup().get()
        // App time runs before isFinishing is read, so work the trampoline posted has run by the
        // time the check is made.
        AppLauncher.run(1200)
        assertTrue(scheme.isFinishing)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aDetailLinkOpensThatBooksDetail() {
        val detail = open("hyyd://detail?id=3")
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        val shown = Robolectric.buildActivity(BookDetailActivity::class.java, detail).setup().get()
        AppLauncher.run(1500)
        assertEquals("Iron Valley Blades", shown.requireViewById<TextView>(R.id.tv_book_name).text.toString())
    }

    @Test
    fun aReadingLinkOpensTheReaderAtItsChapter() {
        val reading = open("hyyd://reading?id=2&chapterId=202")
        assertEquals(ReadBookActivity::class.java.name, reading.component!!.className)
        Robolectric.buildActivity(ReadBookActivity::class.java, reading).setup()
        // The reader loads its chapter off the main thread. The loop polls up to 100 times,
        // advancing 100 ms of app time and sleeping 40 ms of real time, and stops early once a
        // current chapter exists.
        for (i in 0 until 100) if (ReadBookManager.curTextChapter == null) AppLauncher.run(100).also { Thread.sleep(40) }
        assertEquals("2", ReadBookManager.book!!.bookUrl)
        // The link names chapter 202, and the manager reports index 1: that chapter's zero-based
        // position in book 2.
        assertEquals(1, ReadBookManager.durChapterIndex)
    }

    @Test
    fun aWebLinkOpensTheWebScreen() {
        // Unlike open(), this test sets the component directly. It checks only what SchemeActivity
        // does with an https link, not whether the manifest routes such links to it.
        val scheme = Robolectric.buildActivity(SchemeActivity::class.java,
            Intent(app, SchemeActivity::class.java).setData(Uri.parse("https://news.example/a?b=1"))).setup().get()
        AppLauncher.run(1200)
        assertTrue(scheme.isFinishing)
        val web = shadowOf(app).nextStartedActivity
        assertEquals(NormalWebViewActivity::class.java.name, web.component!!.className)
        // The URL must arrive unchanged, query included, under the extra_url key.
        assertEquals("https://news.example/a?b=1", web.getStringExtra("extra_url"))
    }
}
