package cn.dalletia.read.sdk.page.entities

/**
 * One page of a laid-out chapter. Its characters are those of its lines, each paragraph end
 * counting as a "\n", so offsets match the chapter's text (title, then paragraphs, joined by "\n").
 * An ad page (isAd) holds no lines: the reader shows a feed ad there.
 */
class TextPage(
    val index: Int,
    val textLines: List<TextLine>,
    val isAd: Boolean = false,
) {
    /** The chapter the page belongs to. */
    lateinit var textChapter: TextChapter

    var isAdStayed = false
    var adStayStartTime = 0L

    val text: String get() = textLines.joinToString("") { if (it.isParagraphEnd) it.text + "\n" else it.text }

    val charSize: Int get() = textLines.sumOf { it.charSize }

    /**
     * Marks for read-aloud the lines of the paragraph that holds the character at aloudSpanStart
     * (an offset within this page); other lines are unmarked.
     */
    fun upPageAloudSpan(aloudSpanStart: Int) {
        removePageAloudSpan()
        var start = 0
        val at = textLines.indexOfFirst { line ->
            (aloudSpanStart < start + line.charSize).also { start += line.charSize }
        }
        if (at < 0) return
        var first = at
        while (first > 0 && !textLines[first - 1].isParagraphEnd) first--
        for (i in first until textLines.size) {
            textLines[i].isReadAloud = true
            if (textLines[i].isParagraphEnd) break
        }
    }

    fun removePageAloudSpan() {
        textLines.forEach { it.isReadAloud = false }
    }
}
