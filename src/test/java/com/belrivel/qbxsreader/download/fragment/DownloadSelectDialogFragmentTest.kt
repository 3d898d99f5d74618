package com.belrivel.qbxsreader.download.fragment

import android.app.Activity
import android.view.View
import cn.dalletia.read.sdk.ReadNovelSdk
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.data.appDb
import cn.dalletia.read.sdk.extensions.defaultSharedPreferences
import cn.dalletia.read.sdk.extensions.putPrefBoolean
import cn.dalletia.read.sdk.ui.ReadBookActivity
import cn.dalletia.read.sdk.ui.ReadBookManager
import cn.qmin.novel.AppLauncher
import cn.qmin.novel.R
import com.belrivel.qbxsreader.bookstore.StoreScreens
import com.belrivel.qbxsreader.bookstore.StoreScreens.find
import com.belrivel.qbxsreader.bookstore.StoreScreens.texts
import com.belrivel.qbxsreader.bookstore.StoreScreens.waitFor
import com.brisafen.support.utils.MachineManager
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import splitties.init.appCtx
import standin.AppApiRoutes

/**
 * The download sheet over the reader on the stand-in's free book 2 (three chapters, 2 coins each).
 * The sheet is opened as the app's ReadNovelCallBack.showCustomDownloadChapterDialog opens it, by
 * its getInstance with the reader's book and chapter; its reward video is App's position REWARD 1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class DownloadSelectDialogFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val bookUrl get() = ReadBookManager.book!!.bookUrl
    private var reader: ActivityController<ReadBookActivity>? = null

    @Before
    fun setUp() {
        StoreScreens.useStandIn()
        appDb.clearAllTables()
        ReadBookManager.release()
        appCtx.defaultSharedPreferences.edit().clear().commit()
        ReadBookConfig.textSize = 40
        app.putPrefBoolean("is_Show_guide", true)
    }

    @After
    fun tearDown() {
        reader?.pause()?.stop()?.destroy()
        ReadBookManager.release()
    }

    private fun coins(n: Int) = AppApiRoutes.setCoins(MachineManager.instance().getMachine(app), n)

    private fun format(id: Int, n: Int) = app.getString(id, n.toString())

    /** The chapters of the book from the reader's on that are not stored yet. */
    private fun notDownloaded() = appDb.bookChapterDao.getDownloadStatusChapterList(bookUrl, ReadBookManager.durChapterIndex, false)!!.size

    /** The reader on a book (2 unless given), and the download sheet over it once it shows the coins. */
    private fun openSheet(bookId: String = "2"): View {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReadNovelSdk.getInstance().openBook(host, bookId, 0)
        reader = Robolectric.buildActivity(ReadBookActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // the reader also loads (and stores) the next chapter: the sheet counts what is left after it
        waitFor("the first page and the next chapter") { ReadBookManager.curTextChapter != null && ReadBookManager.nextTextChapter != null }
        DownloadSelectDialogFragment.getInstance(bookUrl, ReadBookManager.durChapterIndex).show(reader!!.get().supportFragmentManager, "download")
        waitFor("the sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor("the coins") { !texts(sheet).contains(app.getString(R.string.lbl_loading)) }
        return sheet
    }

    @Test
    fun showsThePriceOfTheNextChaptersAndTheBalance() {
        coins(50)
        val sheet = openSheet()
        val chapters = notDownloaded()
        assertTrue(chapters > 0)
        val shown = texts(sheet)
        assertTrue(shown.contains(app.getString(R.string.next_many_chapter_format, chapters)))
        assertTrue(shown.contains(format(R.string.icoins_format, 2 * chapters)))
        assertTrue(shown.contains(format(R.string.icoins_format, 50)))
    }

    @Test
    fun refusesWhenTheCoinsAreShort() {
        coins(1)
        val sheet = openSheet()
        val chapters = notDownloaded()
        sheet.findViewById<View>(R.id.tvPurchaseAndDownload)!!.performClick()
        AppLauncher.run(500)
        assertEquals(app.getString(R.string.you_have_not_enough_icoins), ShadowToast.getTextOfLatestToast())
        assertEquals(chapters, notDownloaded())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Book 1's third chapter is paid (20 coins in the reader); the sheet sells it at its own price. */
    @Test
    fun buyingSpendsThePriceShownAndStoresTheChaptersPaidOnesUnlocked() {
        coins(100)
        val sheet = openSheet("1")
        val price = 2 * notDownloaded()
        assertTrue(price > 0 && texts(sheet).contains(format(R.string.icoins_format, price)))
        sheet.findViewById<View>(R.id.tvPurchaseAndDownload)!!.performClick()
        waitFor("the chapters stored") { notDownloaded() == 0 }
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        assertTrue(appDb.chapterContentDao.getContent(bookUrl, "103")!!.content.isNotEmpty())
        waitFor("the reader's next chapter open") { ReadBookManager.nextTextChapter?.isLocked == false }
        DownloadSelectDialogFragment.getInstance(bookUrl, 0).show(reader!!.get().supportFragmentManager, "again")
        waitFor("the balance less the price") { texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(format(R.string.icoins_format, 100 - price)) }
    }

    @Test
    fun aRewardVideoAddsCoins() {
        coins(0)
        val sheet = openSheet()
        sheet.findViewById<View>(R.id.tvWatchVideo)!!.performClick()
        // the video plays in its own screen, which the user closes at its end
        waitFor("the video") { find(ShadowDialog.getLatestDialog().window!!.decorView, 0, "Close") != null }
        find(ShadowDialog.getLatestDialog().window!!.decorView, 0, "Close")!!.performClick()
        // the first video of the day earns 20 coins
        waitFor("the new balance") { texts(sheet).contains(format(R.string.icoins_format, 20)) }
    }
}
