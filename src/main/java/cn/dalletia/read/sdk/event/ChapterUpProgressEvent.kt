package cn.dalletia.read.sdk.event

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/** The chapter drawer opened: the list scrolls to the current chapter. */
class ChapterUpProgressEvent {
    companion object {
        const val SHOW_DRAW_LAYOUT = "SHOW_DRAW_LAYOUT"

        @JvmStatic
        val showDrawLayout: Observable<ChapterUpProgressEvent>
            get() = LiveEventBus.get(SHOW_DRAW_LAYOUT)

        @JvmStatic
        fun postShowDrawLayout(event: ChapterUpProgressEvent) {
            showDrawLayout.post(event)
        }
    }
}
