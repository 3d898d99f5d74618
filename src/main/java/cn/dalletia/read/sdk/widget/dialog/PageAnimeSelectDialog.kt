/*
 * Lists page animations from sdk_novel_page_anims, using each index as the code. A pick stores
 * ReadBookConfig.pageAnim, asks the host to apply it when the host is a ReadBookActivity, and
 * posts on upConfigEvent so ReadStyleDialog shows the new name.
 */
package cn.dalletia.read.sdk.widget.dialog

import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.event.UpConfigEvent
import cn.dalletia.read.sdk.ui.ReadBookActivity

/** Picks how a page turns: cover, slide, simulation, scroll or none (ReadBookConfig.pageAnim). */
class PageAnimeSelectDialog : SelectListDialog() {
    override val titleRes = R.string.sdk_novel_page_anim
    override val selected get() = ReadBookConfig.pageAnim

    override fun optionNames(): List<String> = resources.getStringArray(R.array.sdk_novel_page_anims).toList()

    override fun onSelect(type: Int) {
        ReadBookConfig.pageAnim = type
        (activity as? ReadBookActivity)?.upPageAnim()
        UpConfigEvent.upConfigEvent.post(false)
    }
}
