package cn.dalletia.read.sdk.event

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/** The open chapter's content is to be loaded again (after an unlock or a setting that changes it). */
class RefreshContentEvent {
    companion object {
        const val REFRESH_CONTENT = "REFRESH_CONTENT"

        @JvmStatic
        val refreshEvent: Observable<RefreshContentEvent>
            get() = LiveEventBus.get(REFRESH_CONTENT)
    }
}
