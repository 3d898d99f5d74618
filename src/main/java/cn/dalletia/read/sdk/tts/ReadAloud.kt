package cn.dalletia.read.sdk.tts

import android.content.Context
import android.content.Intent
import cn.dalletia.read.sdk.service.BaseReadAloudService
import cn.dalletia.read.sdk.service.TTSReadAloudService

/** Starts and drives the read-aloud service. */
object ReadAloud {
    private var aloudClass: Class<*> = TTSReadAloudService::class.java

    /** Picks the service that reads: the online TTS engine's. */
    fun upReadAloudClass() {
        aloudClass = TTSReadAloudService::class.java
    }

    /** Reads the reader's current chapter from its current page (play false: ready, paused). */
    fun play(context: Context, play: Boolean = true) {
        send(context, BaseReadAloudService.ACTION_PLAY) { putExtra("play", play) }
    }

    fun pause(context: Context) {
        if (BaseReadAloudService.isRun) send(context, BaseReadAloudService.ACTION_PAUSE)
    }

    fun resume(context: Context) {
        if (BaseReadAloudService.isRun) send(context, BaseReadAloudService.ACTION_RESUME)
    }

    fun stop(context: Context) {
        if (BaseReadAloudService.isRun) send(context, BaseReadAloudService.ACTION_STOP)
    }

    fun changeAloudSpeed(context: Context, speed: Float) {
        if (BaseReadAloudService.isRun) send(context, BaseReadAloudService.ACTION_SPEED) { putExtra("speed", speed) }
    }

    fun changeAloudType(context: Context, type: Int) {
        if (BaseReadAloudService.isRun) send(context, BaseReadAloudService.ACTION_TYPE) { putExtra("type", type) }
    }

    /** The timer of AloudAlarmSettingDialog's list: 0 off, 1-3 chapters, 4 and 5 ten and twenty minutes. */
    fun setTimer(context: Context, alarmType: Int) {
        if (BaseReadAloudService.isRun) send(context, BaseReadAloudService.ACTION_TIMER) { putExtra("alarmType", alarmType) }
    }

    private fun send(context: Context, action: String, extras: Intent.() -> Unit = {}) {
        context.startService(Intent(context, aloudClass).setAction(action).apply(extras))
    }
}
