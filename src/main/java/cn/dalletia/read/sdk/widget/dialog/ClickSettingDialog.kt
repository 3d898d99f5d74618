/*
 * Lists the tap modes from sdk_novel_click_modes, using each index as the code. A pick replaces
 * ReadBookConfig.clickMode and posts false on upConfigEvent; ReadStyleDialog observes that event
 * and repaints its values.
 */
package cn.dalletia.read.sdk.widget.dialog

import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.event.UpConfigEvent

/** Picks what a tap on a side of the page does (ReadBookConfig.clickMode). */
class ClickSettingDialog : SelectListDialog() {
    override val titleRes = R.string.sdk_novel_click_setting
    override val selected get() = ReadBookConfig.clickMode

    override fun optionNames(): List<String> = resources.getStringArray(R.array.sdk_novel_click_modes).toList()

    override fun onSelect(type: Int) {
        ReadBookConfig.clickMode = type
        UpConfigEvent.upConfigEvent.post(false)
    }
}
