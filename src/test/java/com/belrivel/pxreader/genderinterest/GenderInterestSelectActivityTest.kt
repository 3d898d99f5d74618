package com.belrivel.pxreader.genderinterest

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.qmin.novel.AppLauncher
import com.belrivel.pxreader.R
import com.belrivel.pxreader.activity.MainActivity
import com.belrivel.qbxsreader.SplashActivity
import com.belrivel.qbxsreader.api.BookApiUtil
import com.belrivel.qbxsreader.support.net.UserApi
import com.brisafen.support.net.RetrofitApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The first-run gender and interest choice, from the splash (TabMeFragmentTest opens it again from the Mine tab). */
@RunWith(RobolectricTestRunner::class)
class GenderInterestSelectActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppLauncher.useStandInServer(app)
        // The choice is cached in memory for the process: a test starts as a first run.
        GenderInterestUtil::class.java.getDeclaredField("genderInterest").apply { isAccessible = true }.set(null, null)
    }

    /** Opens the activity the app started last, and lets it load. */
    private fun <T : Activity> next(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { AppLauncher.run(1500) }
    }

    /** A tap, then time for what it starts (taps come further apart than the screens' 500 ms guard). */
    private fun tap(view: View) {
        view.performClick()
        AppLauncher.run(1000)
    }

    private fun waitFor(condition: () -> Boolean) {
        assertTrue(AppLauncher.waitFor(condition))
    }

    @Test
    fun firstRunSavesTheChosenGenderAndTwoInterestsThenOpensMain() {
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        AppLauncher.run(3000)
        val select = next(GenderInterestSelectActivity::class.java)
        val grid = { (select.requireViewById<View>(R.id.tvPick).parent as ViewGroup).getChildAt(3) as RecyclerView }

        tap(select.requireViewById(R.id.rlBoy))
        tap(select.requireViewById(R.id.tvNext))
        waitFor { select.requireViewById<ViewPager2>(R.id.viewPager).currentItem == 1 }
        val user = RetrofitApi.getServiceApi(UserApi::class.java).getUserInfo(0).blockingFirst().data
        assertEquals(1, user.sex)

        // Save with nothing picked does nothing.
        waitFor { grid().childCount > 2 }
        tap(select.requireViewById(R.id.tvSave))
        assertFalse(GenderInterestUtil.getGenderInterest().isSaved)
        assertTrue(runBlocking { BookApiUtil.getRetrofitApi().getSelectedInterestKinds() }.data!!.isEmpty())

        tap(grid().getChildAt(0))
        tap(grid().getChildAt(2))
        tap(select.requireViewById(R.id.tvSave))
        waitFor { select.isFinishing }
        assertEquals(2, runBlocking { BookApiUtil.getRetrofitApi().getSelectedInterestKinds() }.data!!.size)
        assertTrue(GenderInterestUtil.getGenderInterest().isSaved)
        assertEquals(1, GenderInterestUtil.getGenderInterest().gender)
        next(MainActivity::class.java)
    }
}
