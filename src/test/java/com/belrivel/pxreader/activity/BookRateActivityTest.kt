package com.belrivel.pxreader.activity

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import cn.qmin.novel.AppLauncher
import com.belrivel.pxreader.R
import com.belrivel.qbxsreader.api.BookApiUtil
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity
import com.willy.ratingbar.BaseRatingBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Rating a book from its detail screen. */
@RunWith(RobolectricTestRunner::class)
class BookRateActivityTest {

    /** Rates from [detail]'s rating screen: the star at [x] of the bar's width and [comment]; what the comment box showed. */
    private fun rate(detail: Activity, x: Float, comment: String): String {
        detail.requireViewById<View>(R.id.iv_bg_review_rate).performClick()
        // Robolectric does not launch a started activity by itself, so the rating screen is built
        // from the intent recorded by the click.
        val screen = Robolectric.buildActivity(BookRateActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val rate = screen.get()
        // Lets layout run so that the bar has the width the touch positions are computed from.
        AppLauncher.run(1000)
        val stars = rate.requireViewById<BaseRatingBar>(R.id.ratingBar)
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point act as one tap at fraction x of the bar's width, 10
        // px from its top.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.width * x, 10f, 0))
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, stars.width * x, 10f, 0))
        val box = rate.requireViewById<EditText>(R.id.etComment)
        val shown = box.text.toString()
        box.setText(comment)
        AppLauncher.run(600)
        rate.requireViewById<View>(R.id.tvSubmit).performClick()
        // Polls up to 30 times with 100 ms between, about three seconds, and then asserts that the
        // screen finished.
        for (i in 0 until 30) if (!rate.isFinishing) AppLauncher.run(100)
        assertTrue(rate.isFinishing)
        screen.pause().stop().destroy()
        return shown
    }

    @Test
    fun aRatingSentFromTheDetailIsShownThereAndASecondOneUpdatesIt() {
        val app = RuntimeEnvironment.getApplication()
        AppLauncher.useStandInServer(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookDetailActivity.start(host, "2", "test")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        AppLauncher.run(2000)
        val shown = detail.requireViewById<BaseRatingBar>(R.id.ratingBar)

        // The first rating screen's comment box starts empty.
        assertEquals("", rate(detail, 0.7f, "A fine tale"))
        val first = runBlocking { BookApiUtil.getRetrofitApi().getMyBookRate("2") }.data!!
        assertEquals("A fine tale", first.content)
        // The detail's bar shows half the server score, so a score of 8 would show 4 stars.
        assertEquals(first.score / 2, shown.rating, 0f)

        // Rated again from the same screen: the box holds the first comment, and that rating changes.
        // the detail fetches the rating sent
        val held = BookDetailActivity::class.java.getDeclaredField("bookRate").apply { isAccessible = true }
        assertTrue(AppLauncher.waitFor { held.get(detail) != null })
        assertEquals("A fine tale", rate(detail, 0.3f, "Slow in the middle"))
        val second = runBlocking { BookApiUtil.getRetrofitApi().getMyBookRate("2") }.data!!
        assertEquals(first.id, second.id)
        assertEquals("Slow in the middle", second.content)
        assertEquals(second.score / 2, shown.rating, 0f)
        // A tap at 0.3 of the width gives fewer stars than one at 0.7, so the updated score is
        // lower.
        assertTrue(second.score < first.score)
    }
}
