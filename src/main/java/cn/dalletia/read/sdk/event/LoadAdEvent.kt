/*
 * Two LiveEventBus channels, keyed by the two constants, carry LoadAdEvent objects: the post
 * helpers publish on one channel, and whoever observes the matching Observable receives the event.
 */
package cn.dalletia.read.sdk.event

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/** The host asks the open reader to load a reward or an interstitial ad. */
class LoadAdEvent {
    companion object {
        const val LOAD_REWARD_AD = "LOAD_REWARD_AD"
        const val LOAD_INTER_AD = "LOAD_INTER_AD"

        /**
         * Each read looks the channel up again by LOAD_REWARD_AD, so a poster and an observer meet
         * only through that key.
         */
        @JvmStatic
        val loadRewardEvent: Observable<LoadAdEvent>
            get() = LiveEventBus.get(LOAD_REWARD_AD)

        @JvmStatic
        val loadInterAdEvent: Observable<LoadAdEvent>
            get() = LiveEventBus.get(LOAD_INTER_AD)

        @JvmStatic
        fun postLoadRewardEvent(event: LoadAdEvent) {
            loadRewardEvent.post(event)
        }

        @JvmStatic
        fun postLoadInterAdEvent(event: LoadAdEvent) {
            loadInterAdEvent.post(event)
        }
    }
}
