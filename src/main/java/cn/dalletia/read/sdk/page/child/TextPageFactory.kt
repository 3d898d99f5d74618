package cn.dalletia.read.sdk.page.child

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.extensions.dpToPx
import cn.dalletia.read.sdk.extensions.spToPx
import cn.dalletia.read.sdk.page.entities.TextChapter
import cn.dalletia.read.sdk.page.entities.TextLine
import cn.dalletia.read.sdk.page.entities.TextPage
import cn.dalletia.read.sdk.ui.ReadBookManager

/**
 * Lays chapters out into pages for the content view's size and the reading style (text size, line
 * and paragraph spacing, letter spacing, font), and hands the reader the pages around the
 * current one, turning pages and chapters through ReadBookManager.
 */
class TextPageFactory {
    var viewWidth = 0
        private set
    var viewHeight = 0
        private set
    val paddingLeft = 16f.dpToPx()
    val paddingRight = 16f.dpToPx()
    val paddingTop = 8f.dpToPx()
    val paddingBottom = 8f.dpToPx()
    val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val contentPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var lineSpacing = 1.5f
    private var paragraphSpacing = 0f

    val visibleWidth get() = viewWidth - paddingLeft - paddingRight
    val visibleHeight get() = viewHeight - paddingTop - paddingBottom
    val hasSize get() = visibleWidth > 0 && visibleHeight > 0

    init {
        upStyle()
    }

    /** Takes the style from ReadBookConfig; chapters laid out before keep theirs. */
    fun upStyle() {
        contentPaint.typeface = ReadBookConfig.typeface
        contentPaint.textSize = ReadBookConfig.textSize.toFloat().spToPx()
        contentPaint.letterSpacing = ReadBookConfig.letterSpacing / 100f
        titlePaint.typeface = Typeface.create(ReadBookConfig.typeface, Typeface.BOLD)
        titlePaint.textSize = contentPaint.textSize * 1.25f
        titlePaint.letterSpacing = contentPaint.letterSpacing
        lineSpacing = ReadBookConfig.lineSpacing.coerceAtLeast(1f)
        paragraphSpacing = ReadBookConfig.paragraphSpacing.toFloat().dpToPx()
    }

    /** The content view's size; true when it changed. */
    fun upViewSize(width: Int, height: Int): Boolean {
        if (width == viewWidth && height == viewHeight) return false
        viewWidth = width
        viewHeight = height
        return true
    }

    /**
     * Lays a chapter out: the title, then each non-blank line of content as a paragraph (a first
     * paragraph that repeats the title is dropped), broken into lines at spaces where it can and
     * inside a word only when the word is longer than a line. A line that doesn't fit below the
     * last goes to a new page; paragraphSpacing follows each paragraph. A locked chapter holds its
     * title alone. With adInterval > 0 an ad page follows every adInterval pages but the last.
     */
    fun layout(
        position: Int, title: String, url: String, content: String, chapterSize: Int,
        isPay: Boolean = false, isLocked: Boolean = false, coin: Int = 0, adInterval: Int = 0,
    ): TextChapter {
        val pages = arrayListOf(ArrayList<TextLine>())
        var y = 0f
        fun addParagraph(text: String, paint: TextPaint, isTitle: Boolean) {
            val lineHeight = paint.textSize * lineSpacing
            val lines = breakLines(text, paint)
            lines.forEachIndexed { i, line ->
                if (y + lineHeight > visibleHeight && pages.last().isNotEmpty()) {
                    pages.add(ArrayList())
                    y = 0f
                }
                val base = y + (lineHeight - paint.textSize) / 2 + paint.textSize * 0.85f
                pages.last().add(TextLine(line, y, base, isTitle, i == lines.lastIndex))
                y += lineHeight
            }
            y += paragraphSpacing
        }
        if (title.isNotBlank()) addParagraph(title.trim(), titlePaint, true)
        if (!isLocked) {
            val paragraphs = content.split("\n").map { it.trim() }.filter { it.isNotEmpty() }
            paragraphs.forEachIndexed { i, it ->
                if (i > 0 || it != title.trim()) addParagraph(it, contentPaint, false)
            }
        }
        val textPages = ArrayList<TextPage>()
        pages.forEachIndexed { i, lines ->
            textPages.add(TextPage(textPages.size, lines))
            if (adInterval > 0 && (i + 1) % adInterval == 0 && i < pages.lastIndex) {
                textPages.add(TextPage(textPages.size, emptyList(), isAd = true))
            }
        }
        return TextChapter(position, title, url, textPages, chapterSize, isPay, isLocked, coin)
    }

    /** The lines of a paragraph; the spaces at a break stay at the end of the line before it. */
    private fun breakLines(text: String, paint: TextPaint): List<String> {
        val lines = ArrayList<String>()
        var start = 0
        while (start < text.length) {
            var end = start + fitCount(text, start, paint)
            if (end < text.length && text[end] != ' ') {
                val space = text.lastIndexOf(' ', end - 1)
                if (space > start) end = space + 1
            }
            while (end < text.length && text[end] == ' ') end++
            lines.add(text.substring(start, end))
            start = end
        }
        return lines
    }

    /** How many characters from start fit on a line (at least one). */
    private fun fitCount(text: String, start: Int, paint: TextPaint): Int {
        var low = 1
        var high = text.length - start
        while (low < high) {
            val mid = (low + high + 1) / 2
            if (paint.measureText(text, start, start + mid) <= visibleWidth) low = mid else high = mid - 1
        }
        return low
    }

    val curPage: TextPage? get() = ReadBookManager.currTextPage()

    val nextPage: TextPage?
        get() = ReadBookManager.curTextChapter?.getPage(ReadBookManager.curPageIndex + 1)
            ?: ReadBookManager.nextTextChapter?.getPage(0)

    val prevPage: TextPage?
        get() = ReadBookManager.curTextChapter?.getPage(ReadBookManager.curPageIndex - 1)
            ?: ReadBookManager.prevTextChapter?.let { it.getPage(it.pageSize - 1) }

    fun hasNext(): Boolean = ReadBookManager.durChapterIndex < ReadBookManager.chapterSize - 1 ||
        ReadBookManager.curTextChapter?.let { ReadBookManager.curPageIndex < it.pageSize - 1 } == true

    fun hasPrev(): Boolean = ReadBookManager.durChapterIndex > 0 || ReadBookManager.curPageIndex > 0

    /** Turns to the next page, or to the next chapter from a chapter's last page (or one not loaded). */
    fun moveToNext(upContent: Boolean): Boolean {
        if (!hasNext()) return false
        val chapter = ReadBookManager.curTextChapter
        if (chapter != null && ReadBookManager.curPageIndex < chapter.pageSize - 1) {
            ReadBookManager.setPageIndex(ReadBookManager.curPageIndex + 1, upContent)
        } else {
            ReadBookManager.moveToNextChapter(upContent)
        }
        return true
    }

    /** Turns to the previous page, or to the previous chapter's last page. */
    fun moveToPrev(upContent: Boolean): Boolean {
        if (!hasPrev()) return false
        if (ReadBookManager.curTextChapter != null && ReadBookManager.curPageIndex > 0) {
            ReadBookManager.setPageIndex(ReadBookManager.curPageIndex - 1, upContent)
        } else {
            ReadBookManager.moveToPrevChapter(upContent)
        }
        return true
    }
}
