package cn.dalletia.read.sdk.page.entities

/**
 * A chapter laid out into pages. isPay marks a paid chapter, isLocked one whose text the server
 * keeps until it is unlocked for coin coins (its single page holds the title).
 */
class TextChapter(
    val position: Int,
    val title: String,
    val url: String,
    val pages: List<TextPage>,
    val chapterSize: Int,
    val isPay: Boolean = false,
    val isLocked: Boolean = false,
    val coin: Int = 0,
) {
    init {
        pages.forEach { it.textChapter = this }
    }

    val pageSize: Int get() = pages.size

    /** Where the last page starts. */
    val lastReadLength: Int get() = getReadLength(pageSize - 1)

    fun getPage(index: Int): TextPage? = pages.getOrNull(index)

    /** The characters before the page at pageIndex. */
    fun getReadLength(pageIndex: Int): Int = pages.take(pageIndex.coerceAtLeast(0)).sumOf { it.charSize }

    /** The page that holds the character at charIndex (the last page past the end). */
    fun getPageIndexByCharIndex(charIndex: Int): Int {
        var length = 0
        pages.forEachIndexed { index, page ->
            length += page.charSize
            if (length > charIndex) return index
        }
        return (pageSize - 1).coerceAtLeast(0)
    }

    fun getPageByReadPos(readPos: Int): TextPage? = getPage(getPageIndexByCharIndex(readPos))

    /** The text from the page at pageIndex to the chapter's end, paragraphs joined by "\n". */
    fun getNeedReadAloud(pageIndex: Int): String =
        pages.drop(pageIndex.coerceAtLeast(0)).joinToString("") { it.text }
}
