/*
 * Posts and observes the shelf-add notice through LiveEventBus; the getter and the post share the
 * ADD_SHELF_STATUS key, so observers of that key receive each posted event.
 */
package cn.dalletia.read.sdk.event

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/** The host added the open book to its shelf. */
class AddShelfEvent {
    companion object {
        const val ADD_SHELF_STATUS = "ADD_SHELF_STATUS"

        @JvmStatic
        val addShelfStatus: Observable<AddShelfEvent>
            get() = LiveEventBus.get(ADD_SHELF_STATUS)

        @JvmStatic
        fun postAddShelfStatus(event: AddShelfEvent) {
            addShelfStatus.post(event)
        }
    }
}
