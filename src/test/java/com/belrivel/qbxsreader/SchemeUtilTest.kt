package com.belrivel.qbxsreader

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.qmin.novel.AppLauncher
import com.belrivel.pxreader.App
import com.belrivel.pxreader.activity.MainActivity
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity
import com.belrivel.qbxsreader.bookstore.data.bean.BannerBean
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A banner of the Discover tab that links into the app (hyyd://book?bookId=). */
@RunWith(RobolectricTestRunner::class)
class SchemeUtilTest {

    /**
     * Returns the first match in child order, or null while no banner is shown.
     */
    private fun shownBanner(view: View): Banner<*, *>? = when {
        view is Banner<*, *> && view.isShown && view.adapter != null -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownBanner(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aBannersBookLinkOpensItsBook() {
        val app = RuntimeEnvironment.getApplication()
        AppLauncher.useStandInServer(app)
        App.init(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var banner: Banner<*, *>? = null
        // Polls up to 50 times, with 100 ms of app time each, and keeps the last search result in
        // banner. If no banner ever appears, the !! below throws.
        for (i in 0 until 50) if (shownBanner(main.window.decorView).also { banner = it } == null) AppLauncher.run(100)
        // The banner that links to a book (the other opens a web page).
        var bean: BannerBean
        // Each pass moves one page forward without animation before checking, so the page first
        // shown is checked last. The 200 ms run lets the current item settle before its data is
        // read.
        do {
            banner!!.viewPager2.setCurrentItem(banner!!.viewPager2.currentItem + 1, false)
            AppLauncher.run(200)
            bean = banner!!.adapter.getRealData(banner!!.currentItem) as BannerBean
        } while (!bean.apiUrl.startsWith("hyyd://book"))
        // Clears the starts recorded while MainActivity loaded, so the activity read below is the
        // one the tap started.
        shadowOf(app).clearNextStartedActivities()

        // ViewPager2 keeps its pages in a RecyclerView as its first child. The holder at the
        // current position is the page on screen.
        val pages = banner!!.viewPager2.getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(banner!!.currentItem)!!.itemView.performClick()

        val detail = shadowOf(app).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        // For a link ending in bookId=7, substringAfter gives "7", and that must arrive as the
        // book-id extra.
        assertEquals(bean.apiUrl.substringAfter("bookId="), detail.getStringExtra(BookDetailActivity.EXTRA_KEY_BOOK_ID))
    }
}
