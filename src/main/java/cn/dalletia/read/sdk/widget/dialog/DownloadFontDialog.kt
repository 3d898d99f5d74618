package cn.dalletia.read.sdk.widget.dialog

import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.event.UpConfigEvent

/** Picks the reading font among those the machine has (ReadBookConfig.fontFamilies); none is fetched. */
class DownloadFontDialog : SelectListDialog() {
    override val titleRes = R.string.sdk_novel_font
    override val selected get() = ReadBookConfig.textFont

    override fun optionNames(): List<String> =
        resources.getStringArray(R.array.sdk_novel_fonts).take(ReadBookConfig.fontFamilies.size)

    override fun onSelect(type: Int) {
        ReadBookConfig.textFont = type
        UpConfigEvent.upConfigEvent.post(true)
    }
}
