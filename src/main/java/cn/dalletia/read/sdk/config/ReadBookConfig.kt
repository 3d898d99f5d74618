package cn.dalletia.read.sdk.config

import android.graphics.Color
import android.graphics.Typeface
import cn.dalletia.read.sdk.extensions.getPrefBoolean
import cn.dalletia.read.sdk.extensions.getPrefFloat
import cn.dalletia.read.sdk.extensions.getPrefInt
import cn.dalletia.read.sdk.extensions.putPrefBoolean
import cn.dalletia.read.sdk.extensions.putPrefFloat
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

    /** 0 cover, 1 slide, 2 simulation, 3 scroll, 4 none. */
    var pageAnim: Int
        get() = appCtx.getPrefInt("pageAnim")
        set(value) = appCtx.putPrefInt("pageAnim", value)

    /** The text size in sp. */
    var textSize: Int
        get() = appCtx.getPrefInt("readTextSize", 18)
        set(value) = appCtx.putPrefInt("readTextSize", value)

    /** Line height as a multiple of the text size. */
    var lineSpacing: Float
        get() = appCtx.getPrefFloat("readLineSpacing", 1.5f)
        set(value) = appCtx.putPrefFloat("readLineSpacing", value)

    /** Space after a paragraph, in dp. */
    var paragraphSpacing: Int
        get() = appCtx.getPrefInt("readParagraphSpacing", 8)
        set(value) = appCtx.putPrefInt("readParagraphSpacing", value)

    /** Letter spacing in hundredths of an em. */
    var letterSpacing: Int
        get() = appCtx.getPrefInt("readLetterSpacing")
        set(value) = appCtx.putPrefInt("readLetterSpacing", value)

    /** The font families the machine has (the first is its default); no font is fetched. */
    val fontFamilies = listOf("", "serif", "sans-serif", "monospace")

    /** The font: an index into fontFamilies. */
    var textFont: Int
        get() = appCtx.getPrefInt("readTextFont").coerceIn(0, fontFamilies.lastIndex)
        set(value) = appCtx.putPrefInt("readTextFont", value)

    val typeface: Typeface
        get() = fontFamilies[textFont].let { if (it.isEmpty()) Typeface.DEFAULT else Typeface.create(it, Typeface.NORMAL) }

    /** What the side thirds of the page do on a tap: 0 left back and right on, 1 both on, 2 nothing. */
    var clickMode: Int
        get() = appCtx.getPrefInt("readClickMode")
        set(value) = appCtx.putPrefInt("readClickMode", value)

    /** A locked chapter is bought on opening when the coins suffice. */
    var autoUnlock: Boolean
        get() = appCtx.getPrefBoolean("autoUnlockChapter")
        set(value) = appCtx.putPrefBoolean("autoUnlockChapter", value)

    val aloudType get() = appCtx.getPrefInt("soundType")

    val aloudSpeed get() = appCtx.getPrefFloat("soundSpeed", 1f)

    val bgDialogStr get() = durStyle.bgDialogStr

    val textColor get() = Color.parseColor(durStyle.textStr)

    val textMenuColor get() = Color.parseColor(durStyle.textMenuStr)

    /** Drops what the style holds in memory for the page background. */
    fun releaseBg() {
    }
}
