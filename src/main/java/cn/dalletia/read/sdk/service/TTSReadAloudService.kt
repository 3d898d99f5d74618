/*
 * Reads the loaded paragraphs aloud through the TTSManger engine singleton, using playback state
 * inherited from BaseReadAloudService such as contentList, nowSpeak, textChapter and the chapter
 * counters. Starting playback and changing voice type or speed all follow one pattern: cancel and
 * clear the engine, register this service as its listener again, then queue every paragraph from
 * nowSpeak onward, each under a new random utterance id. Engine callbacks drive the rest: progress
 * callbacks turn the page once speech passes the current page's last line. Each finished utterance
 * advances nowSpeak until the chapter ends, which leads to the next chapter or a stop.
 */
package cn.dalletia.read.sdk.service

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.speech.tts.TextToSpeech
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.event.ReadAloudEvent
import cn.dalletia.read.sdk.tts.ReadAloud
import cn.dalletia.read.sdk.ui.ReadBookManager
import com.brisafen.support.utils.LogUtils
import cn.dalletia.read.sdk.utils.toastOnUi
import java.util.UUID

class TTSReadAloudService : BaseReadAloudService(), TextToSpeech.OnInitListener, TTSManger.MyTTSEngineListener {

    /**
     * Only play checks this flag; it is set when the listener is registered in onCreate and
     * cleared in clearTTS.
     */
    private var ttsInitFinish = false

    override fun onCreate() {
        super.onCreate()
        initTts()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearTTS()
    }


    @Synchronized
    private fun initTts() {
        ttsInitFinish = true
        TTSManger.getInstance(this).setListener(this)
    }

    /**
     * Called from onDestroy, so after it the engine is cancelled and play returns at once until
     * initTts runs again.
     */
    @Synchronized
    fun clearTTS() {
        TTSManger.getInstance(this).getTtsEngine().cancel()
        TTSManger.getInstance(this).clearTTSEngine()
        ttsInitFinish = false
    }

    @Synchronized
    override fun play() {
        if (!ttsInitFinish) return
        // Nothing is queued unless audio focus is granted.
        if (!requestFocus()) return
        // With nothing to read, the book manager is asked to start reading aloud, which is
        // expected to fill contentList.
        if (contentList.isEmpty()) {
            LogUtils.d("朗读列表为空")
            ReadBookManager.readAloud()
        } else {
            super.play()
            // Any exception while queueing is logged and shown as a toast instead of being thrown
            // out of the service.
            kotlin.runCatching {
                TTSManger.getInstance(this).getTtsEngine().cancel()
                TTSManger.getInstance(this).clearTTSEngine()
                TTSManger.getInstance(this).setListener(this)
                // All remaining paragraphs are queued in one pass, starting at nowSpeak, so a
                // restart resumes at the paragraph in progress rather than the chapter start.
                for (i in nowSpeak until contentList.size) {
                    val text = contentList[i]
                    val result = TTSManger.getInstance(this).getTtsEngine().speak(text, UUID.randomUUID().toString())
                    LogUtils.d("tts result:$result")
                    // A paragraph the engine rejects is only logged; the loop goes on queueing the
                    // rest.
                    if (result == TextToSpeech.ERROR) {
                        LogUtils.d("tts朗读出错:$text")
                    }
                }
            }.onFailure {
                LogUtils.d("tts朗读出错", it.message)
                toastOnUi(it.localizedMessage)
            }
        }
    }

    override fun changePlayType(type: Int) {
        if (contentList.isEmpty()) {
            LogUtils.d("朗读列表为空")
            ReadBookManager.readAloud()
        } else {
            kotlin.runCatching {
                TTSManger.getInstance(this).getTtsEngine().cancel()
                TTSManger.getInstance(this).clearTTSEngine()
                TTSManger.getInstance(this).setListener(this)
                TTSManger.getInstance(this).setPlayType(type)
                // Speed is taken from the saved config so that changing the voice type keeps the
                // current speed.
                TTSManger.getInstance(this).setPlaySpeed(ReadBookConfig.aloudSpeed.toString())
                for (i in nowSpeak until contentList.size) {
                    val text = contentList[i]
                    val result = TTSManger.getInstance(this).getTtsEngine().speak(text, UUID.randomUUID().toString())
                    if (result == TextToSpeech.ERROR) {
                        LogUtils.d("tts朗读出错:$text")
                    }
                }
            }.onFailure {
                LogUtils.d("tts朗读出错", it.message)
                toastOnUi(it.localizedMessage)
            }
        }
    }

    override fun changePlaySpeed(speed: Float) {
        if (contentList.isEmpty()) {
            LogUtils.d("朗读列表为空")
            ReadBookManager.readAloud()
        } else {
            kotlin.runCatching {
                TTSManger.getInstance(this).getTtsEngine().cancel()
                TTSManger.getInstance(this).clearTTSEngine()
                TTSManger.getInstance(this).setListener(this)
                TTSManger.getInstance(this).setPlaySpeed(speed.toString())
                // The type is taken from the saved config so that changing speed keeps the current
                // voice type.
                TTSManger.getInstance(this).setPlayType(ReadBookConfig.aloudType)
                for (i in nowSpeak until contentList.size) {
                    val text = contentList[i]
                    val result = TTSManger.getInstance(this).getTtsEngine().speak(text, UUID.randomUUID().toString())
                    if (result == TextToSpeech.ERROR) {
                        LogUtils.d("tts朗读出错:$text")
                    }
                }
            }.onFailure {
                LogUtils.d("tts朗读出错", it.message)
                toastOnUi(it.localizedMessage)
            }
        }
    }

    override fun playStop() {
        TTSManger.getInstance(this).getTtsEngine().cancel()
    }

    override fun pauseReadAloud(pause: Boolean) {
        super.pauseReadAloud(pause)
        LogUtils.d("TTS===pauseReadAloud")
        TTSManger.getInstance(this).getTtsEngine().pause()
    }

    override fun resumeReadAloud() {
        super.resumeReadAloud()
        LogUtils.d("TTS===resumeReadAloud")
        TTSManger.getInstance(this).getTtsEngine().resume()
    }

    override fun onInit(status: Int) {
    }

    override fun aloudServicePendingIntent(actionStr: String): PendingIntent? {
        val intent = Intent(this, TTSReadAloudService::class.java)
        intent.action = actionStr
        return PendingIntent.getService(
            this, 0, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * readAloudNumber counts characters of earlier paragraphs, so the posted progress points one
     * past them; nothing is posted without a loaded chapter.
     */
    override fun onPlayStart(utteranceId: String?) {
        textChapter?.let {
            ReadAloudEvent.postTtsProgress(readAloudNumber + 1)
        }
    }

    override fun onPlayPause(utteranceId: String?) {

    }

    override fun onPlayResume(utteranceId: String?) {

    }

    override fun onPlayProgressChanged(utteranceId: String?, progress: Double) {
        textChapter?.let {
            val curPage = it.getPage(ReadBookManager.curPageIndex)
            val listpage = curPage?.textLines
            // A missing or empty current page turns over on the first progress callback.
            if (listpage.isNullOrEmpty()) {
                pageIndex++
                ReadBookManager.moveToNextPage()
            } else {
                val endline = listpage.last()
                // A paragraph ending with the page's last line turns the page only when its
                // utterance is fully spoken, that is at progress 1.0.
                if (contentList[nowSpeak].contains(endline.text) && contentList[nowSpeak].endsWith(endline.text) && progress == 1.0) {
                    pageIndex++
                    ReadBookManager.moveToNextPage()
                } else {
                    // 朗读进度越过本页最后一行时翻页
                    val shouldMoveToNextPage = contentList[nowSpeak].contains(endline.text) &&
                            progress >= (contentList[nowSpeak].substringBefore(endline.text).length + endline.text.length).toFloat() / contentList[nowSpeak].length

                    // Example: for a 10-character paragraph whose page ends with the line "def" at
                    // offset 3, the threshold is (3 + 3) / 10 = 0.6, so a progress of 0.6 or more
                    // turns the page.
                    if (shouldMoveToNextPage) {
                        pageIndex++
                        ReadBookManager.moveToNextPage()
                        // A progress of -1 is posted only on this mid-paragraph page turn.
                        ReadAloudEvent.postTtsProgress(-1)
                    }
                }
            }
        }
    }

    override fun onPlayFinish(utteranceId: String?) {
        // Each finished paragraph adds its length plus one, so a 12-character paragraph adds 13.
        readAloudNumber += contentList[nowSpeak].length + 1
        nowSpeak++
        if (nowSpeak >= contentList.size) {
            aloudChapterNum++
            if (stopChapterNum != -1 && aloudChapterNum >= stopChapterNum) {
                // A stopChapterNum of -1 means no limit, so once the limit is reached it is reset
                // before reading stops.
                stopChapterNum = -1
                ReadAloud.stop(this)
            } else {
                // The notification is updated before moving on, while the counters still show the
                // chapter just finished.
                upNotification()
                nextChapter()
            }
        }
    }

    /** The engine goes on to the next queued paragraph: so does the reading. */
    override fun onError(utteranceId: String?) {
        LogUtils.d("tts朗读出错:$utteranceId")
        onPlayFinish(utteranceId)
    }
}
