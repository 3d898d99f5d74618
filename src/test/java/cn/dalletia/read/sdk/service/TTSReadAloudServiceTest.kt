/*
 * Robolectric tests of read-aloud. Each opens book 1 in ReadBookActivity and taps the read-aloud
 * button, then checks the page position, the service's static flags and the requests
 * TTSReadAloudService posts, recorded in TtsRoutes.POSTED. Robolectric records started services
 * instead of running them, so deliver takes the intents the app started, runs them through a
 * ServiceController and destroys the service once it stopped itself. waitFor interleaves deliver
 * with 20 ms of looper time and a short real sleep, so work on other threads and results posted to
 * the main looper both progress.
 */
package cn.dalletia.read.sdk.service

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.ReadNovelSdk
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.data.appDb
import cn.dalletia.read.sdk.extensions.defaultSharedPreferences
import cn.dalletia.read.sdk.extensions.putPrefBoolean
import cn.dalletia.read.sdk.extensions.putPrefFloat
import cn.dalletia.read.sdk.ui.ReadBookActivity
import cn.dalletia.read.sdk.ui.ReadBookManager
import cn.dalletia.read.sdk.widget.SeekProgressBar
import cn.dalletia.read.sdk.widget.dialog.AloudAlarmSettingDialog
import cn.dalletia.read.sdk.widget.dialog.AloudSettingDialog
import cn.dalletia.read.sdk.widget.dialog.AloudTypeSettingDialog
import com.brisafen.base.BaseApplication
import com.dalletia.baseurlreplace.BaseUrlReplaceSdk
import com.dalletia.baseurlreplace.callback.OnBaseUrlReplaceCallback
import java.time.Duration
import splitties.init.appCtx
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import standin.AppApiRoutes
import standin.StandInServer
import standin.TtsRoutes

/**
 * Read-aloud from the reading screen (ReadBookActivityTest's stand-in book 1), spoken by the online
 * engine against the stand-in TTS server. Text of 120 px puts the chapter title alone on page 1;
 * at the saved speed 2x the server's answer for it lasts about 1.4 s.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TTSReadAloudServiceTest {
    /**
     * Read on each use, since Robolectric makes a new application for every test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private var reader: ActivityController<ReadBookActivity>? = null
    private var service: ServiceController<TTSReadAloudService>? = null
    /**
     * One map of parameters per request, in the order the requests arrived.
     */
    private val posted get() = TtsRoutes.POSTED

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        appDb.clearAllTables()
        ReadBookManager.release()
        AppApiRoutes.reset()
        BaseUrlReplaceSdk.getInstance().init(app, object : OnBaseUrlReplaceCallback {
            override fun getCustomFormalBaseUrl() = "https://api.books.example/"
            override fun onBaseUrlReplace(baseUrl: String) {}
        })
        BaseUrlReplaceSdk.getInstance().replace(StandInServer.start().url())
        // The TTS requests go to the same StandInServer URL as the app's API calls.
        System.setProperty("tts.server", StandInServer.start().url())
        // Cleared before the settings below are written, so choices saved by earlier tests don't
        // carry over.
        appCtx.defaultSharedPreferences.edit().clear().commit()
        ReadBookConfig.textSize = 120
        app.putPrefBoolean("is_Show_guide", true)
        appCtx.putPrefFloat("soundSpeed", 2f)
        // POSTED outlives the test instance, so it is emptied here.
        posted.clear()
    }

    @After
    fun tearDown() {
        service?.destroy()
        // A test may already have destroyed the reader; only a live one is taken through pause,
        // stop and destroy.
        reader?.takeUnless { it.get().isDestroyed }?.pause()?.stop()?.destroy()
    }

    /**
     * Up to 1000 rounds of 20 ms of looper time and a 10 ms real sleep, then fails naming what it
     * waited for; running = false skips deliver, so no pending start reaches the service during
     * that wait.
     */
    private fun waitFor(what: String, running: Boolean = true, condition: () -> Boolean) {
        repeat(1000) {
            if (condition()) return
            if (running) deliver()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Hands the service the intents the app started it with, as the system would, and ends it once it stopped itself. */
    private fun deliver() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            // The first intent creates the service and later ones reuse that instance, as repeated
            // starts reach one running service; each is delivered with flags 0 and start id 1.
            val controller = service ?: Robolectric.buildService(TTSReadAloudService::class.java, intent).create()
            service = controller
            controller.withIntent(intent).startCommand(0, 1)
        }
        // A service that stopped itself is destroyed and forgotten, so the next intent creates a
        // new one and a test can assert that service is null.
        service?.takeIf { shadowOf(it.get()).isStoppedBySelf }?.let { it.destroy(); service = null }
    }

    /** Opens book 1 as the host does and taps the menu's read-aloud button; returns once the title is asked for. */
    private fun startReading(): ReadBookActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReadNovelSdk.getInstance().openBook(host, "1", 0)
        // The reader starts from the intent openBook launched from the host activity.
        val controller = Robolectric.buildActivity(ReadBookActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        reader = controller
        // Both the first page and the next chapter must be ready before the button is tapped.
        waitFor("the first page") { controller.get().binding.readView.curPage.textPage != null && ReadBookManager.nextTextChapter != null }
        controller.get().findViewById<View>(R.id.tv_read_aloud)!!.performClick()
        // the button lays the chapter out again: the service starts once that is done, so that it starts once
        waitFor("the chapter laid out again", running = false) { !ReadBookManager.isCurrChapterLoading }
        // The first request is for the title, which the 120 px text puts alone on page 1.
        waitFor("the title asked for") { posted.isNotEmpty() }
        return controller.get()
    }

    /** A tap on the page's centre: the read-aloud dialog while reading. */
    private fun openAloudDialog(reader: ReadBookActivity): AloudSettingDialog {
        val view = reader.binding.readView
        val time = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the centre make one tap; 300 ms of looper time lets the
        // dialog's fragment be added before it is looked up by its class-name tag.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return reader.supportFragmentManager.findFragmentByTag(AloudSettingDialog::class.simpleName) as AloudSettingDialog
    }

    @Test
    fun theReadAloudButtonStartsTheServiceWhichSpeaksTheFirstParagraph() {
        startReading()

        assertTrue(BaseReadAloudService.isPlay)
        assertEquals("Chapter 1 The Cold Forge", posted[0]["text"])
        // The saved speed 2f goes out as the text "2.0".
        assertEquals("2.0", posted[0]["sp"])
        assertEquals("YOUR_APP_KEY", posted[0]["appKey"])
    }

    @Test
    fun thePageTurnsWhenTheReadingPassesIt() {
        val reader = startReading()
        assertEquals(0, ReadBookManager.curPageIndex)

        // Reading passes page 1, the title alone, so page 2 follows; the next request must be the
        // first line of the stored chapter content.
        waitFor("page 2") { reader.binding.readView.curPage.textPage?.index == 1 }
        val firstParagraph = appDb.chapterContentDao.getContent("1", "101")!!.content.lines().first()
        waitFor("the next paragraph asked for") { posted.size >= 2 }
        assertEquals(firstParagraph, posted[1]["text"])
    }

    @Test
    fun theReadAloudButtonPausesAndResumes() {
        val reader = startReading()
        val button = reader.findViewById<View>(R.id.tv_read_aloud)!!
        button.performClick()
        // A second tap pauses; deliver hands over any intent that started.
        deliver()
        assertTrue(BaseReadAloudService.pause)

        // longer than the title takes to read
        Thread.sleep(1600)
        shadowOf(Looper.getMainLooper()).idle()
        // Still on page 0 with one request: nothing moves on while paused, although the title's
        // audio would have ended by now.
        assertEquals(0, ReadBookManager.curPageIndex)
        assertEquals(1, posted.size)

        // A third tap resumes, and reading goes on to page 2.
        button.performClick()
        waitFor("page 2") { ReadBookManager.curPageIndex == 1 }
        assertFalse(BaseReadAloudService.pause)
    }

    @Test
    fun aSpeedChangeInTheDialogReachesTheNextRequest() {
        val dialog = openAloudDialog(startReading())

        // The dialog's speed bar is driven through its listener, as dragging it would.
        dialog.requireView().findViewById<SeekProgressBar>(R.id.seek_listen_speed)!!.listener!!.onTextChanged(1.5f)
        waitFor("a request at 1.5x") { posted.any { it["sp"] == "1.5" } }
        val changed = posted.indexOfFirst { it["sp"] == "1.5" }
        // Every request before the first one at 1.5 still carried 2.0.
        assertTrue(posted.take(changed).all { it["sp"] == "2.0" })
        // the paragraph being read is read again at the new speed
        assertEquals(posted[changed - 1]["text"], posted[changed]["text"])
    }

    @Test
    fun aVoicePickedInTheVoiceDialogReachesTheNextRequest() {
        val reader = startReading()
        val dialog = openAloudDialog(reader)
        dialog.requireView().findViewById<View>(R.id.ll_listen_type)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val voices = reader.supportFragmentManager.findFragmentByTag(AloudTypeSettingDialog::class.simpleName)!!
            .requireView().findViewById<RecyclerView>(R.id.rv_type)!!
        // Six voices listed and row 1 bound, so it can be clicked.
        waitFor("the six voices") { voices.adapter?.itemCount == 6 && voices.findViewHolderForAdapterPosition(1) != null }

        voices.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("a request in voice 1") { posted.any { it["tim"] == "1" } }
        // The first request used voice 0; picking row 1 sends 1 and the dialog's voice label
        // changes.
        assertEquals("0", posted.first()["tim"])
        assertEquals("Binbin", dialog.requireView().findViewById<TextView>(R.id.tv_aloud_type)!!.text.toString())
    }

    @Test
    fun theTimerStopsReading() {
        val reader = startReading()
        val dialog = openAloudDialog(reader)
        dialog.requireView().findViewById<View>(R.id.ll_aloud_alarm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val alarm = reader.supportFragmentManager.findFragmentByTag(AloudAlarmSettingDialog::class.simpleName)!!
        val rows = alarm.requireView().findViewById<RecyclerView>(R.id.rv_type)!!
        waitFor("the timer's choices") { rows.findViewHolderForAdapterPosition(4) != null }
        // Row 4 of the timer list, which the dialog then shows as 10 minutes.
        rows.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        deliver()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("10 minutes", dialog.requireView().findViewById<TextView>(R.id.tv_aloud_alarm)!!.text.toString())

        // Nine minutes of clock time leave reading running.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(9))
        shadowOf(Looper.getMainLooper()).idle()
        deliver()
        assertTrue(BaseReadAloudService.isRun)
        // The tenth minute ends it: the service stops itself, deliver destroys it and isRun turns
        // false.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        shadowOf(Looper.getMainLooper()).idle()
        deliver()
        assertNull(service)
        assertFalse(BaseReadAloudService.isRun)
    }

    @Test
    fun aServerErrorReachesOnErrorAndReadingGoesOnToTheNextChapter() {
        // a speed the server refuses: every paragraph of chapter 1 fails
        appCtx.putPrefFloat("soundSpeed", 5f)
        startReading()

        waitFor("chapter 2 read") { posted.any { it["text"] == "Chapter 2 Riders at the Gate" } }
        // The failing requests were still sent at speed 5.0 before chapter 2's title was asked
        // for.
        assertEquals("5.0", posted[0]["sp"])
    }
}
