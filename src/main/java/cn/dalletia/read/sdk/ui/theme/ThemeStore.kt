package cn.dalletia.read.sdk.ui.theme

import android.graphics.Color
import cn.dalletia.read.sdk.config.ReadBookConfig

/** The colours of the reader's own panels, from the reading style. */
object ThemeStore {
    fun backgroundColor(): Int = Color.parseColor(ReadBookConfig.bgDialogStr)
}
