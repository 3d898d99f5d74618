package cn.dalletia.read.sdk.config

import android.graphics.Color
import cn.dalletia.read.sdk.extensions.getPrefBoolean
import cn.dalletia.read.sdk.extensions.getPrefFloat
import cn.dalletia.read.sdk.extensions.getPrefInt
import cn.dalletia.read.sdk.extensions.putPrefBoolean
import cn.dalletia.read.sdk.extensions.putPrefInt
import splitties.init.appCtx

/** The reader's style and behaviour settings, kept in the default settings file. */
object ReadBookConfig {

    /** A reading style: page background, text, dialog background and menu text colours. */
    class Style(val bgStr: String, val textStr: String, val bgDialogStr: String, val textMenuStr: String)

    /** The reading styles; the last one is the night style. */
    val styles = listOf(
        Style("#F5F1E8", "#22232B", "#FFFFFF", "#22232B"),
        Style("#E3EDCD", "#22232B", "#F2F7E8", "#22232B"),
        Style("#1B1B1B", "#8A8A8A", "#262626", "#B3B3B3"),
    )
    val darkIndex get() = styles.lastIndex

    var isDark: Boolean
        get() = appCtx.getPrefBoolean("readIsDark")
        set(value) = appCtx.putPrefBoolean("readIsDark", value)

    var styleSelect: Int
        get() = appCtx.getPrefInt("readStyleSelect").coerceIn(0, styles.lastIndex)
        set(value) = appCtx.putPrefInt("readStyleSelect", value)

    val durStyle get() = styles[styleSelect]

    /** 0 cover, 2 simulation, 3 scroll. */
    var pageAnim: Int
        get() = appCtx.getPrefInt("pageAnim")
        set(value) = appCtx.putPrefInt("pageAnim", value)

    val aloudType get() = appCtx.getPrefInt("soundType")

    val aloudSpeed get() = appCtx.getPrefFloat("soundSpeed", 1f)

    val bgDialogStr get() = durStyle.bgDialogStr

    val textMenuColor get() = Color.parseColor(durStyle.textMenuStr)

    /** Drops what the style holds in memory for the page background. */
    fun releaseBg() {
    }
}
