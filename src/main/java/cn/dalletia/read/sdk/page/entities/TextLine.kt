package cn.dalletia.read.sdk.page.entities

/**
 * One laid-out line of a page: its text, where it sits in the page's content area (px), and
 * whether it ends its paragraph (the paragraph's "\n" then counts as one more character).
 */
class TextLine(
    val text: String,
    val lineTop: Float,
    val lineBase: Float,
    val isTitle: Boolean = false,
    val isParagraphEnd: Boolean = false,
) {
    /** Shown in the read-aloud colour while its paragraph is read. */
    var isReadAloud = false

    val charSize: Int get() = text.length + if (isParagraphEnd) 1 else 0
}
