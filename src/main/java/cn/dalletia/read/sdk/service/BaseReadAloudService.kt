/*
 * Keeps read-aloud state that a subclass speaking engine builds on. onStartCommand maps each
 * action to newReadAloud, pause, resume, speed, type or timer handling, and onCreate and onDestroy
 * set and clear isRun. newReadAloud copies the current chapter's text from the current page into
 * contentList. play, pause and resume each rebuild the foreground notification before posting the
 * state. Subclasses supply the speaking, speed, type and the PendingIntents behind the
 * notification buttons.
 */
package cn.dalletia.read.sdk.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.event.ReadAloudEvent
import cn.dalletia.read.sdk.extensions.getPrefInt
import cn.dalletia.read.sdk.page.entities.TextChapter
import cn.dalletia.read.sdk.ui.ReadBookManager

/**
 * Reads the reader's current chapter aloud, paragraph by paragraph from the page it opens at, and
 * goes on to the next chapter; an engine's service speaks (play, playStop...). Driven by
 * ReadAloud's actions; posts ReadAloudEvent.readAudioState 1 playing, 2 paused, 0 stopped.
 */
abstract class BaseReadAloudService : Service(), AudioManager.OnAudioFocusChangeListener {

    companion object {
        const val ACTION_PLAY = "play"
        const val ACTION_PAUSE = "pause"
        const val ACTION_RESUME = "resume"
        const val ACTION_STOP = "stop"
        const val ACTION_SPEED = "upSpeed"
        const val ACTION_TYPE = "upType"
        const val ACTION_TIMER = "setTimer"
        private const val NOTIFICATION_ID = 1105

        /**
         * Set in onCreate and cleared in onDestroy; ReadAloud sends every action except play only
         * while it is true.
         */
        var isRun = false
            private set

        /** True also while no service runs. */
        var pause = true
            private set

        val isPlay: Boolean get() = isRun && !pause
    }

    /** The paragraphs to read, from the page reading started at. */
    protected val contentList = ArrayList<String>()
    protected var nowSpeak = 0
    /** The chapter offset where contentList[nowSpeak] starts. */
    protected var readAloudNumber = 0
    protected var textChapter: TextChapter? = null
    protected var pageIndex = 0
    /** Chapters read to their end since the chapter timer was set; stopChapterNum (-1 none) ends reading. */
    protected var aloudChapterNum = 0
    protected var stopChapterNum = -1
    private val handler = Handler(Looper.getMainLooper())
    /**
     * setTimer posts this for the minute timers; onDestroy removes it.
     */
    private val timerStop = Runnable { stopSelf() }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isRun = true
        // The stored alarm type applies as soon as the service is created, before any ACTION_TIMER
        // arrives.
        setTimer(getPrefInt("aloudAlarmType"))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PLAY -> newReadAloud(intent.getBooleanExtra("play", true))
            ACTION_PAUSE -> pauseReadAloud(true)
            ACTION_RESUME -> resumeReadAloud()
            ACTION_STOP -> stopSelf()
            ACTION_SPEED -> changePlaySpeed(intent.getFloatExtra("speed", 1f))
            ACTION_TYPE -> changePlayType(intent.getIntExtra("type", 0))
            ACTION_TIMER -> setTimer(intent.getIntExtra("alarmType", 0))
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        isRun = false
        pause = true
        handler.removeCallbacks(timerStop)
        stopForeground(true)
        ReadAloudEvent.postReadAudioState(0)
    }

    private fun newReadAloud(play: Boolean) {
        val chapter = ReadBookManager.curTextChapter ?: return
        textChapter = chapter
        pageIndex = ReadBookManager.curPageIndex
        // These are the characters before the start page. For example, it is 1200 when pages 0 and
        // 1 hold 600 characters each and reading starts on page 2.
        readAloudNumber = chapter.getReadLength(pageIndex)
        nowSpeak = 0
        contentList.clear()
        // Each paragraph end adds a "\n", so this split gives one entry per paragraph. The first
        // entry may be the tail of a paragraph begun on an earlier page, and ad pages add nothing.
        contentList.addAll(chapter.getNeedReadAloud(pageIndex).split("\n").filter { it.isNotEmpty() })
        if (play) play() else pauseReadAloud(true)
    }

    open fun play() {
        pause = false
        upNotification()
        ReadAloudEvent.postReadAudioState(1)
    }

    open fun pauseReadAloud(pause: Boolean) {
        // The parameter named pause shadows the companion's field, so the qualifier is needed.
        Companion.pause = pause
        upNotification()
        ReadAloudEvent.postReadAudioState(2)
    }

    open fun resumeReadAloud() {
        pause = false
        upNotification()
        ReadAloudEvent.postReadAudioState(1)
    }

    /** The next chapter, or the end of reading after the last. */
    fun nextChapter() {
        // On the last chapter moveToNextChapter returns false and reading ends. Otherwise
        // chapterMoved restarts reading if the chapter is laid out, or contentLoadFinish restarts
        // it once the chapter loads.
        if (!ReadBookManager.moveToNextChapter(true)) stopSelf()
    }

    /** 0 off; 1, 2, 3: stop after that many chapters; 4, 5: after ten or twenty minutes. */
    private fun setTimer(alarmType: Int) {
        // Removing the old callback first means a new timer replaces the old one instead of both
        // running.
        handler.removeCallbacks(timerStop)
        // For example, 2 gives stopChapterNum 2, while 4 or 5 give -1 and a stop after 600000 or
        // 1200000 ms.
        stopChapterNum = if (alarmType in 1..3) alarmType else -1
        aloudChapterNum = 0
        if (alarmType == 4 || alarmType == 5) handler.postDelayed(timerStop, (alarmType - 3) * 600_000L)
    }

    fun requestFocus(): Boolean {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        @Suppress("DEPRECATION")
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) ==
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Only a lasting loss pauses reading; transient losses and regained focus are ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS && !pause) pauseReadAloud(true)
    }

    /** The foreground notification: the chapter, and pause or resume and stop. */
    fun upNotification() {
        // The button offers the opposite of the current state.
        val toggle = if (pause) ACTION_RESUME else ACTION_PAUSE
        val notification = NotificationCompat.Builder(this, "channel_read_aloud")
            .setSmallIcon(R.drawable.sdk_novel_ic_listen_play)
            .setContentTitle(getString(if (pause) R.string.sdk_novel_aloud_paused else R.string.sdk_novel_aloud_reading))
            .setContentText(textChapter?.title)
            .setOngoing(true)
            .addAction(0, getString(if (pause) R.string.sdk_novel_aloud_resume else R.string.sdk_novel_aloud_pause), aloudServicePendingIntent(toggle))
            .addAction(0, getString(R.string.sdk_novel_aloud_stop), aloudServicePendingIntent(ACTION_STOP))
            .build()
        // The same id replaces the notification already shown.
        startForeground(NOTIFICATION_ID, notification)
    }

    abstract fun playStop()

    abstract fun changePlayType(type: Int)

    abstract fun changePlaySpeed(speed: Float)

    abstract fun aloudServicePendingIntent(actionStr: String): PendingIntent?
}
