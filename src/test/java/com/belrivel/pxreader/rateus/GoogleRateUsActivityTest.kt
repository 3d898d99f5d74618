/*
 * Opens MainActivity on its first tab, waits until the remote rate-app switch reads true, then
 * posts ShowAppRateEvent on the default EventBus, which starts GoogleRateUsActivity. The in-app
 * review can't complete under Robolectric, so the activity is expected to finish and open the
 * app's store page with an ACTION_VIEW market intent instead. The started helper picks these
 * intents out of the queue of started activities.
 */
package com.belrivel.pxreader.rateus

import android.content.Intent
import android.net.Uri
import android.view.View
import cn.qmin.novel.AppLauncher
import com.belrivel.pxreader.App
import com.belrivel.pxreader.R
import com.belrivel.pxreader.activity.MainActivity
import com.belrivel.pxreader.manager.QbxsBookCacheManager
import com.belrivel.qbxsreader.support.event.ShowAppRateEvent
import com.brisafen.support.widget.tab.BottomTabLayout
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shelf's rate-us prompt, where Play's in-app review can't run (no Play Store here). */
@RunWith(RobolectricTestRunner::class)
class GoogleRateUsActivityTest {

    @Test
    fun whenTheReviewFlowFailsTheStorePageOpens() {
        val app = RuntimeEnvironment.getApplication()
        AppLauncher.useStandInServer(app)
        App.init(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<BottomTabLayout<*>>(R.id.mBottomTabLayout).getChildAt(0).performClick()
        // Polls up to 50 rounds of 100 ms, so the event is posted only after the switch reads true
        // or the rounds run out.
        for (i in 0 until 50) if (!QbxsBookCacheManager.getInstance().isAppRateSwitch) AppLauncher.run(100)

        EventBus.getDefault().post(ShowAppRateEvent())
        // Built from the intent the event started, skipping any activity started before it.
        val rateUs = Robolectric.buildActivity(GoogleRateUsActivity::class.java, started(GoogleRateUsActivity::class.java.name)).setup().get()
        for (i in 0 until 50) if (!rateUs.isFinishing) AppLauncher.run(100)

        assertTrue(rateUs.isFinishing)
        val store = started(null)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=" + app.packageName), store.data)
    }

    /** The next activity the app started, skipping others than {@code cls} when it's given. */
    private fun started(cls: String?): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each nextStartedActivity call removes the intent it returns, so skipped intents are gone
        // for later calls.
        while (true) {
            val next = app.nextStartedActivity
            if (cls == null || next.component?.className == cls) return next
        }
    }
}
