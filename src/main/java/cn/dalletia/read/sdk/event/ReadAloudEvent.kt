/*
 * Wraps three LiveEventBus channels, keyed by the string constants, for TTS progress, read-aloud
 * state and TTS config updates. Each post helper sends through the observable getter for the same
 * key, so subscribers to that getter receive what is posted. @JvmStatic lets Java call these as
 * static members.
 */
package cn.dalletia.read.sdk.event

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

class ReadAloudEvent {

    companion object {

        const val TTS_PROGRESS = "TTS_PROGRESS"
        const val ALOUD_STATE = "ALOUD_STATE"
        const val UP_TTS_CONFIG = "UP_TTS_CONFIG"

        @JvmStatic
        fun postTtsProgress(progress: Int) {
            ttsProgress.post(progress)
        }

        /**
         * The getter calls LiveEventBus.get on every access and looks the channel up by key
         * instead of caching it.
         */
        @JvmStatic
        val ttsProgress: Observable<Int>
            get() = LiveEventBus.get(TTS_PROGRESS)

        @JvmStatic
        fun postReadAudioState(state: Int) {
            readAudioState.post(state)
        }

        @JvmStatic
        val readAudioState: Observable<Int>
            get() = LiveEventBus.get(ALOUD_STATE)

        @JvmStatic
        fun postUpdateTtsConfig(event: ReadAloudEvent) {
            updateTtsConfig.post(event)
        }

        @JvmStatic
        val updateTtsConfig: Observable<ReadAloudEvent>
            get() = LiveEventBus.get(UP_TTS_CONFIG)
    }
}
