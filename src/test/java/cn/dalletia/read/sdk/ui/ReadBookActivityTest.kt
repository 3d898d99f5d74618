/*
 * Robolectric tests of ReadBookActivity opened through ReadNovelSdk.openBook against
 * StandInServer's books. They cover tap page turns, the menu and catalogue, text size, saved
 * progress, paid chapters, downloads and a transcoded book. open builds a host activity that calls
 * openBook, starts the reader from the intent it launched, and waits until the current page and
 * the next chapter are ready. waitFor advances the main looper 20 ms at a time with a short real
 * sleep, so work on other threads and results posted to the looper both progress. Every opened
 * controller is kept, so tearDown can take down the live ones.
 */
package cn.dalletia.read.sdk.ui

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.ReadNovelSdk
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.data.appDb
import cn.dalletia.read.sdk.extensions.defaultSharedPreferences
import cn.dalletia.read.sdk.extensions.putPrefBoolean
import cn.dalletia.read.sdk.widget.ReadNovelPreLoadCallBack
import cn.dalletia.read.sdk.widget.SeekProgressBar
import cn.dalletia.read.sdk.widget.dialog.DownLoadChapterDialog
import cn.dalletia.read.sdk.widget.dialog.ReadStyleDialog
import com.brisafen.base.BaseApplication
import com.brisafen.support.utils.MachineManager
import com.dalletia.baseurlreplace.BaseUrlReplaceSdk
import com.dalletia.baseurlreplace.callback.OnBaseUrlReplaceCallback
import com.xa.transcode.SdkOnStandIn
import com.xa.transcode.utils.OkHttpClientManager
import java.net.ServerSocket
import java.time.Duration
import splitties.init.appCtx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.AppApiRoutes
import standin.StandInServer

/**
 * The reading screen as the host opens it (ReadNovelSdk.openBook), on the stand-in server's books:
 * book 1's third chapter costs 20 coins, book 2 is free. Text of 40 px makes each chapter two
 * pages or more here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ReadBookActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Controllers this test opened, so tearDown can destroy those the test left alive.
     */
    private val opened = ArrayList<ActivityController<ReadBookActivity>>()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Database and reading state are emptied so books and progress from earlier tests don't
        // leak in.
        appDb.clearAllTables()
        ReadBookManager.release()
        // The reader alone: no host's callback (an earlier test's app may have registered its own).
        ReadNovelSdk.getInstance().registerListener(null)
        AppApiRoutes.reset()
        BaseUrlReplaceSdk.getInstance().init(app, object : OnBaseUrlReplaceCallback {
            override fun getCustomFormalBaseUrl() = "https://api.books.example/"
            override fun onBaseUrlReplace(baseUrl: String) {}
        })
        // Requests go to the StandInServer URL in place of the formal base URL given to init.
        BaseUrlReplaceSdk.getInstance().replace(StandInServer.start().url())
        // The reader's settings live with appCtx, which App Startup set once, for the first test's app.
        appCtx.defaultSharedPreferences.edit().clear().commit()
        ReadBookConfig.textSize = 40
        app.putPrefBoolean("is_Show_guide", true)
    }

    @After
    fun tearDown() {
        opened.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }

    /**
     * Up to 300 rounds of 20 ms of looper time and a 5 ms sleep, then fails naming what it waited
     * for.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Opens the book as the host does and waits for its page. */
    private fun open(bookId: String): ActivityController<ReadBookActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReadNovelSdk.getInstance().openBook(host, bookId, 0)
        val controller = Robolectric.buildActivity(ReadBookActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        opened.add(controller)
        waitFor("the first page") { shown(controller.get()) != null && ReadBookManager.nextTextChapter != null }
        return controller
    }

    /**
     * The text page the read view's current page shows, or null before the first layout.
     */
    private fun shown(reader: ReadBookActivity) = reader.binding.readView.curPage.textPage

    /**
     * Taps at a fraction of the view's width, halfway down; the tests use 0.9 to turn forward, 0.1
     * to turn back and 0.5 to open the menu, and 300 ms of looper time lets the turn or menu
     * follow.
     */
    private fun tap(view: View, xFraction: Float) {
        val x = view.width * xFraction
        val y = view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun openBookShowsTheFirstPageOfTheFirstChapter() {
        val page = shown(open("1").get())!!

        assertEquals(0, page.index)
        assertEquals(0, page.textChapter.position)
        assertEquals("Chapter 1 The Cold Forge", page.textLines.first().text)
        val firstParagraph = appDb.chapterContentDao.getContent("1", "101")!!.content.lines().first()
        // Only the first 40 characters are matched, so a paragraph that goes on past page 0 still
        // counts.
        assertTrue(page.text.contains(firstParagraph.substring(0, 40)))
    }

    @Test
    fun aTapOnTheRightTurnsThePageAndOnIntoTheNextChapter() {
        val reader = open("1").get()
        val readView = reader.binding.readView
        val pages = ReadBookManager.curTextChapter!!.pageSize
        assertTrue(pages >= 2)

        tap(readView, 0.9f)
        waitFor("page 2") { shown(reader)?.index == 1 }
        // From page 2, pages - 1 more taps go past the chapter's last page onto chapter 2's first.
        repeat(pages - 1) { tap(readView, 0.9f) }
        waitFor("chapter 2") { shown(reader)?.textChapter?.position == 1 }
        assertEquals(0, shown(reader)!!.index)
        assertEquals("Chapter 2 Riders at the Gate", shown(reader)!!.textLines.first().text)
        // One tap on the left goes back to chapter 1's last page, index pages - 1.
        tap(readView, 0.1f)
        waitFor("back to chapter 1") { shown(reader)?.textChapter?.position == 0 }
        assertEquals(pages - 1, shown(reader)!!.index)
    }

    @Test
    fun aCentreTapOpensTheMenuWhoseDrawerOpensAChapter() {
        val reader = open("2").get()
        tap(reader.binding.readView, 0.5f)
        assertTrue(reader.binding.readMenu.isVisible && reader.binding.readMenu.isMenuShow)

        reader.binding.readMenu.findViewById<View>(R.id.tv_catalog)!!.performClick()
        // The catalogue is the fragment tagged "chapter"; book 2 has three chapters, and row 2
        // opens the third.
        val list = reader.supportFragmentManager.findFragmentByTag("chapter")!!.requireView().findViewById<RecyclerView>(R.id.rv_chapter)!!
        waitFor("the catalogue") { list.adapter?.itemCount == 3 && list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor("chapter 3") { shown(reader)?.textChapter?.position == 2 }
        assertEquals("Chapter 3 The Ship's Question", shown(reader)!!.textLines.first().text)
    }

    @Test
    fun aSmallerTextSizeLaysTheChapterOutOnFewerPages() {
        val reader = open("2").get()
        val before = ReadBookManager.curTextChapter!!.pageSize
        reader.showReadStyle()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = reader.supportFragmentManager.findFragmentByTag(ReadStyleDialog::class.simpleName) as ReadStyleDialog
        val textSize = dialog.requireView().findViewById<SeekProgressBar>(R.id.dsb_text_size)!!

        // From 40 down to 14 must give fewer pages than before.
        textSize.listener!!.onTextChanged(14f)
        waitFor("the pages laid out again") { shown(reader)!!.textChapter.pageSize < before }
        assertEquals(14, ReadBookConfig.textSize)
    }

    @Test
    fun progressIsSavedAndTheBookReopensThere() {
        val controller = open("1")
        tap(controller.get().binding.readView, 0.9f)
        waitFor("page 2") { shown(controller.get())?.index == 1 }
        val pos = ReadBookManager.durChapterPos
        // Taking the reader down saves the position to the book row, which reopening reads back:
        // page index 1 of chapter 0.
        controller.pause().stop().destroy()
        assertEquals(pos, appDb.bookDao.getBook("1")!!.durChapterPos)

        val reopened = open("1").get()
        assertEquals(1, shown(reopened)!!.index)
        assertEquals(0, shown(reopened)!!.textChapter.position)
    }

    @Test
    fun aPaidChapterShowsThePayPanelAndUnlocksWithEnoughCoins() {
        // The server keeps the balance per machine id; 100 coins cover the 20-coin chapter.
        AppApiRoutes.setCoins(MachineManager.instance().getMachine(app), 100)
        val reader = open("1").get()
        // Index 2 is book 1's third chapter, the paid one.
        reader.openChapter(2)
        waitFor("chapter 3") { shown(reader)?.textChapter?.position == 2 }
        val page = reader.binding.readView.curPage.binding
        assertTrue(shown(reader)!!.textChapter.isLocked)
        assertTrue(page.layoutPay.isVisible)
        assertEquals("20 coins", page.tvCostCoin.text.toString())
        assertEquals("100 coins", page.tvBalance.text.toString())

        // Buying takes 20 coins, leaving 80, and the chapter's text replaces the pay panel.
        page.tvConfirmPurchase.performClick()
        waitFor("the chapter's text") { shown(reader)?.textChapter?.isLocked == false }
        assertFalse(page.layoutPay.isVisible)
        assertEquals(80, ReadBookManager.userCoin)
        assertTrue(shown(reader)!!.textLines.size > 1)
    }

    @Test
    fun autoUnlockOpensTheLockedChapterLaidOutBeforeItWasOn() {
        AppApiRoutes.setCoins(MachineManager.instance().getMachine(app), 100)
        val reader = open("1").get()
        reader.openChapter(1)
        // Chapter 2 is shown and chapter 3 is already laid out as locked before autoUnlock is
        // turned on.
        waitFor("chapter 2, chapter 3 locked") { shown(reader)?.textChapter?.position == 1 && ReadBookManager.nextTextChapter?.isLocked == true }
        ReadBookConfig.autoUnlock = true
        // Tapping through all of chapter 2's pages turns onto chapter 3, which must then unlock
        // and cost 20 coins with no tap on the pay panel.
        repeat(shown(reader)!!.textChapter.pageSize) { tap(reader.binding.readView, 0.9f) }
        waitFor("chapter 3's text") { shown(reader)?.textChapter?.run { position == 2 && !isLocked } == true }
        assertEquals(80, ReadBookManager.userCoin)
    }

    @Test
    fun theDownloadDialogCachesTheChaptersChosen() {
        val reader = open("2").get()
        // Chapter index 2 of book 2 is not downloaded by opening the book.
        assertFalse(appDb.bookChapterDao.getChapter("2", 2)!!.download)
        reader.showDownloadChapterDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = reader.supportFragmentManager.findFragmentByTag(DownLoadChapterDialog::class.simpleName)!!
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.rv_download)!!
        waitFor("the choices") { rows.findViewHolderForAdapterPosition(3) != null }

        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        dialog.requireView().findViewById<View>(R.id.tv_confirm)!!.performClick()
        // After the choice at row 3 is confirmed, all three chapters of book 2 are flagged as
        // downloaded and have stored content.
        waitFor("all chapters stored") { appDb.bookChapterDao.getDownloadStatusChapterList("2", 0, true)!!.size == 3 }
        assertEquals(3, appDb.chapterContentDao.getChapterUrlList("2").size)
    }

    @Test
    fun aTranscodedChapterThatFailedWhileItsSiteWasDownLoadsOnReloadAndNamesTheBook() {
        SdkOnStandIn.init()
        val url = "http://www.xbiquge.la/book/2/"
        var stored = false
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Preloading stores the transcoded book's catalogue; success sets the flag the wait
        // checks.
        ReadNovelSdk.getInstance().proLoadTransCodeBook(url, object : ReadNovelPreLoadCallBack {
            override fun success() { stored = true }
            override fun error() {}
        })
        waitFor("the catalogue") { stored }
        // the site is down: the proxy that reaches it answers no more
        val proxyPort = System.getProperty("http.proxyPort")
        // The port of a socket opened and closed at once, so nothing listens there and connections
        // through the proxy fail.
        System.setProperty("http.proxyPort", ServerSocket(0).use { it.localPort }.toString())
        val reader = try {
            // Pooled connections through the working proxy are dropped, so the next requests open
            // new ones and fail.
            OkHttpClientManager.getClient().connectionPool.evictAll()
            ReadNovelSdk.getInstance().openTransCodeBook(host, url)
            val controller = Robolectric.buildActivity(ReadBookActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            opened.add(controller)
            waitFor("the reload panel") { controller.get().binding.flReload.isVisible }
            controller.get()
        } finally {
            // The proxy port is put back whether or not the reload panel appeared.
            System.setProperty("http.proxyPort", proxyPort)
        }
        // No chapter content was stored while the site could not be reached.
        assertEquals(listOf<String>(), appDb.chapterContentDao.getChapterUrlList(url))

        // With the proxy back, reload lays out the first page with the chapter title, stores the
        // content under the book URL plus "1.html", and puts the book's name in the page header
        // and the menu.
        reader.binding.tvReload.performClick()
        waitFor("the first page") { shown(reader)?.textLines?.size ?: 0 > 1 }
        assertEquals("第1章 无名信", shown(reader)!!.textLines.first().text)
        assertTrue(appDb.chapterContentDao.getContent(url, "${url}1.html")!!.content.isNotBlank())
        assertEquals("雾港来信", reader.binding.readView.curPage.binding.tvHeaderRight.text.toString())
        assertEquals("雾港来信", reader.binding.readMenu.findViewById<TextView>(R.id.tv_book_name)!!.text.toString())
    }
}
