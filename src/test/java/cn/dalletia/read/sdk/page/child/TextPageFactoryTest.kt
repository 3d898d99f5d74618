/*
 * Checks how TextPageFactory lays a chapter out into pages and lines, and how it moves across an
 * ad page. The reading settings are fixed at 10 px text, line spacing 1 and no paragraph gap, in a
 * content area of 20 by 30 px. setUp saves the three settings before changing them, and tearDown
 * writes them back.
 */
package cn.dalletia.read.sdk.page.child

import androidx.startup.InitializationProvider
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.ui.ReadBookManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The page layout's rules. Robolectric's Paint measures one pixel per character, so a content
 * view 20 px wider than its padding holds 20 characters a line; 10 px text with single spacing
 * makes 10 px lines, three to a 30 px page.
 */
@RunWith(RobolectricTestRunner::class)
class TextPageFactoryTest {
    private lateinit var factory: TextPageFactory
    /**
     * textSize, lineSpacing and paragraphSpacing as they were before setUp changed them.
     */
    private var saved = Triple(0, 0f, 0)

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        saved = Triple(ReadBookConfig.textSize, ReadBookConfig.lineSpacing, ReadBookConfig.paragraphSpacing)
        ReadBookConfig.textSize = 10
        ReadBookConfig.lineSpacing = 1f
        ReadBookConfig.paragraphSpacing = 0
        factory = TextPageFactory()
        // The factory's padding is added to the content size, so the room left for text is exactly
        // 20 by 30 px.
        factory.upViewSize((20 + factory.paddingLeft + factory.paddingRight).toInt(), (30 + factory.paddingTop + factory.paddingBottom).toInt())
    }

    /** The reading settings outlive the test (the reader's app context stays the first one): later readers get them back. */
    @After
    fun tearDown() {
        ReadBookConfig.textSize = saved.first
        ReadBookConfig.lineSpacing = saved.second
        ReadBookConfig.paragraphSpacing = saved.third
    }

    @Test
    fun aParagraphGoesOnOnTheNextPageAndOffsetsCountAcrossIt() {
        val long = "aaaa bbbb cccc dddd eeee ffff gggg hhhh iiii jjjj"
        val chapter = factory.layout(0, "", "u", "x\n$long\n", 1)

        assertEquals(2, chapter.pageSize)
        // Lines break after a space at 20 characters: page 0 holds x and two 20-character lines,
        // filling its three lines, and the last line isn't a paragraph end because the paragraph
        // goes on.
        assertEquals(listOf("x", "aaaa bbbb cccc dddd ", "eeee ffff gggg hhhh "), chapter.pages[0].textLines.map { it.text })
        assertFalse(chapter.pages[0].textLines.last().isParagraphEnd)
        assertEquals(listOf("iiii jjjj"), chapter.pages[1].textLines.map { it.text })
        assertEquals("x\n$long\n", chapter.pages.joinToString("") { it.text })
        assertEquals(42, chapter.getReadLength(1))
        assertEquals(0, chapter.getPageIndexByCharIndex(41))
        assertEquals(1, chapter.getPageIndexByCharIndex(42))
        // The continued paragraph starts at the very top of its page, with no gap.
        assertTrue(chapter.pages[1].textLines[0].lineTop == 0f)
    }

    @Test
    fun anEmptyChapterIsOnePageWithItsTitle() {
        // Content of blank lines alone leaves just the title line, on one page.
        val chapter = factory.layout(3, "Chapter 4", "u", "\n  \n", 9)

        assertEquals(1, chapter.pageSize)
        assertEquals(listOf("Chapter 4"), chapter.pages[0].textLines.map { it.text })
        assertTrue(chapter.pages[0].textLines.all { it.isTitle })
        // No title and no content still gives one page, with no lines.
        assertEquals(0, factory.layout(0, "", "u", "", 1).pages.single().textLines.size)
        // A first paragraph that repeats the title is not shown twice.
        assertEquals(listOf("Chapter 4", "Text"), factory.layout(3, "Chapter 4", "u", "Chapter 4\n\nText", 9).pages[0].textLines.map { it.text })
    }

    @Test
    fun aWordLongerThanALineIsCutWhereItOverflows() {
        val chapter = factory.layout(0, "", "u", "a supercalifragilisticexpialidocious", 1)

        // "a " takes 2 of the 20 characters; the 34-letter word goes to the next line and is cut
        // after 20 characters, leaving 14 for the line after.
        assertEquals(listOf("a ", "supercalifragilistic", "expialidocious"), chapter.pages[0].textLines.map { it.text })
    }

    @Test
    fun pagesTurnOntoAndPastAnAdPageBothWays() {
        // ReadBookManager holds the chapter the moves work on; releasing it before and after keeps
        // other tests' chapters out of this one and this one out of theirs.
        ReadBookManager.release()
        ReadBookManager.setChapterSize(1)
        // Seven one-character paragraphs fill three text pages; adInterval = 2 puts an ad page
        // after the second, so indexes run 0 to 3 with the ad at 2.
        ReadBookManager.curTextChapter = factory.layout(0, "", "u", "a\nb\nc\nd\ne\nf\ng", 1, adInterval = 2)
        val forward = (1..3).map { factory.moveToNext(false); factory.curPage!! }
        // Going back from index 3 passes the ad page again: 2, 1, 0.
        val back = (1..3).map { factory.moveToPrev(false); factory.curPage!!.index }
        ReadBookManager.release()

        assertEquals(listOf(1, 2, 3), forward.map { it.index })
        assertTrue(forward[1].isAd)
        assertEquals(listOf(2, 1, 0), back)
    }
}
