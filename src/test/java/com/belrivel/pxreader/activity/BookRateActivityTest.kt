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

    @Test
    fun aRatingSentFromTheDetailIsShownThereAsTheUsersRating() {
        val app = RuntimeEnvironment.getApplication()
        AppLauncher.useStandInServer(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookDetailActivity.start(host, "2", "test")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        AppLauncher.run(2000)

        detail.requireViewById<View>(R.id.iv_bg_review_rate).performClick()
        val rate = Robolectric.buildActivity(BookRateActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        AppLauncher.run(1000)
        // The fourth of five stars.
        val stars = rate.requireViewById<BaseRatingBar>(R.id.ratingBar)
        val x = stars.width * 0.7f
        val now = SystemClock.uptimeMillis()
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10f, 0))
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10f, 0))
        rate.requireViewById<EditText>(R.id.etComment).setText("A fine tale")
        AppLauncher.run(600)
        rate.requireViewById<View>(R.id.tvSubmit).performClick()
        for (i in 0 until 30) if (!rate.isFinishing) AppLauncher.run(100)

        assertTrue(rate.isFinishing)
        val mine = runBlocking { BookApiUtil.getRetrofitApi().getMyBookRate("2") }.data!!
        assertEquals("A fine tale", mine.content)
        assertEquals(stars.rating * 2, mine.score, 0f)
        assertEquals(stars.rating, detail.requireViewById<BaseRatingBar>(R.id.ratingBar).rating, 0f)
    }
}
