package cn.dalletia.read.sdk.event

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/**
 * Reading settings changed: upConfigEvent carries whether the pages must be laid out again,
 * upBgConfigEvent the new dialog background colour ("#RRGGBB").
 */
class UpConfigEvent {
    companion object {
        const val UP_CONFIG = "UP_CONFIG"
        const val UP_BG_CONFIG = "UP_BG_CONFIG"

        @JvmStatic
        val upConfigEvent: Observable<Boolean>
            get() = LiveEventBus.get(UP_CONFIG)

        @JvmStatic
        val upBgConfigEvent: Observable<String>
            get() = LiveEventBus.get(UP_BG_CONFIG)
    }
}
