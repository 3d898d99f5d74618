/*
 * Holds three PageView children and turns touches into page changes. A down resets the drag state,
 * movement past the touch slop becomes a drag handed to PageDelegate, and a lift either releases
 * the drag or counts as a tap on one of three vertical strips. PageDelegate moves the shared
 * TextPageFactory and animates the current page in, and upContent copies the factory's three pages
 * into the views.
 */
package cn.dalletia.read.sdk.page

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.constant.PageDirection
import cn.dalletia.read.sdk.page.child.TextPageFactory
import kotlin.math.abs

/**
 * The reading area: the current page (the previous and next ones held hidden beside it). A tap on
 * the middle third opens the menu; on the side thirds it turns the page as ReadBookConfig.clickMode
 * says; a swipe turns it (sideways, or up and down in scroll mode), unless the finger came back.
 */
class ReadView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface CallBack {
        val isInitFinish: Boolean
        fun showActionMenu()
    }

    private val callBack: CallBack get() = context as CallBack
    val pageFactory = TextPageFactory()
    val prevPage = PageView(context)
    val nextPage = PageView(context)
    val curPage = PageView(context)
    var pageDelegate: PageDelegate? = null
    val isScroll: Boolean get() = ReadBookConfig.pageAnim == 3
    private val pages get() = listOf(prevPage, curPage, nextPage)
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var isMoved = false

    init {
        addView(prevPage)
        addView(nextPage)
        // Added last, so the current page is drawn above its hidden neighbours.
        addView(curPage)
        prevPage.visibility = View.INVISIBLE
        nextPage.visibility = View.INVISIBLE
        upPageAnim()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Until the host reports that init has finished, every touch is consumed and ignored.
        if (!callBack.isInitFinish) return true
        val dx = event.x - startX
        val dy = event.y - startY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                isMoved = false
                pageDelegate?.onDown()
            }
            MotionEvent.ACTION_MOVE -> {
                // Once past the slop on either axis, the gesture stays a drag until the next down.
                if (!isMoved) isMoved = abs(dx) > slop || abs(dy) > slop
                if (isMoved) pageDelegate?.onDrag(dx, dy)
            }
            MotionEvent.ACTION_UP -> if (isMoved) pageDelegate?.onRelease(dx, dy) else onSingleTap(event.x)
            MotionEvent.ACTION_CANCEL -> pageDelegate?.onDown()
        }
        return true
    }

    private fun onSingleTap(x: Float) {
        // On a view 1080 px wide, x < 360 is the left strip and x > 720 the right; anything
        // between opens the menu.
        val third = width / 3f
        val direction = when {
            // clickMode 1 makes the left strip turn forward too; clickMode 2 turns no page on any
            // tap.
            x < third -> if (ReadBookConfig.clickMode == 1) PageDirection.NEXT else PageDirection.PREV
            x > width - third -> PageDirection.NEXT
            else -> return callBack.showActionMenu()
        }
        if (ReadBookConfig.clickMode != 2) pageDelegate?.keyTurnPage(direction)
    }

    /** Shows the pages around the current one; a neighbour chapter's loading (relativePosition ±1) keeps the page offset. */
    fun upContent(relativePosition: Int = 0, resetPageOffset: Boolean = true) {
        // Only the current page may keep its scroll offset, and only when a neighbour chapter
        // reloads; the neighbours always reset.
        curPage.setContent(pageFactory.curPage, relativePosition == 0 && resetPageOffset)
        nextPage.setContent(pageFactory.nextPage)
        prevPage.setContent(pageFactory.prevPage)
    }

    fun upPageAnim() {
        pageDelegate = PageDelegate(this)
    }

    fun upStyle() {
        pageFactory.upStyle()
        pages.forEach { it.upStyle() }
    }

    fun upStatusBar() = pages.forEach { it.upStatusBar() }

    fun upTime() = pages.forEach { it.upTime() }

    fun upBg() = pages.forEach { it.upBg() }

    fun upBgAlpha() = pages.forEach { it.upBgAlpha() }

    fun upTextViewColor() = pages.forEach { it.upTextColor() }

    fun onDestroy() {
        // Nulling the delegate makes later touches do nothing; each page's animation, countdown
        // and feed ad are ended too.
        pageDelegate = null
        pages.forEach {
            it.animate().cancel()
            it.stopAdStay()
            it.informationAd?.destroy()
        }
    }

    /**
     * Turns pages: from a key or a tap, or a swipe the finger didn't take back (isCancel); the
     * new page slides in as the page animation says (none: at once).
     */
    class PageDelegate(private val readView: ReadView) {
        var isCancel = false
        private var lastDelta = 0f

        fun onDown() {
            isCancel = false
            lastDelta = 0f
            readView.curPage.binding.contentTextView.pageOffset = 0f
        }

        fun onDrag(dx: Float, dy: Float) {
            val delta = if (readView.isScroll) dy else dx
            // A swipe counts as taken back once it shrinks: dx -80 followed by -50 gives |-50| <
            // |-80|, so the release won't turn the page.
            isCancel = abs(delta) < abs(lastDelta)
            lastDelta = delta
            // In scroll mode the page follows a third of the finger's travel: 300 px down shifts
            // it 100 px.
            if (readView.isScroll) readView.curPage.binding.contentTextView.pageOffset = dy / 3
        }

        fun onRelease(dx: Float, dy: Float) {
            val delta = if (readView.isScroll) dy else dx
            // A negative delta (left or up) goes forward; anything else, zero included, goes back.
            if (!isCancel) keyTurnPage(if (delta < 0) PageDirection.NEXT else PageDirection.PREV)
            readView.curPage.binding.contentTextView.pageOffset = 0f
        }

        fun keyTurnPage(direction: PageDirection) {
            if (isCancel) return
            val factory = readView.pageFactory
            val moved = if (direction == PageDirection.NEXT) factory.moveToNext(true) else factory.moveToPrev(true)
            // The slide plays only if the factory actually changed the page.
            if (moved) slideIn(direction)
        }

        private fun slideIn(direction: PageDirection) {
            val page = readView.curPage
            val sign = if (direction == PageDirection.NEXT) 1 else -1
            when (ReadBookConfig.pageAnim) {
                // With this animation setting the page shows at once, without sliding.
                4 -> return
                3 -> page.translationY = sign * readView.height / 4f
                else -> page.translationX = sign * readView.width.toFloat()
            }
            // The page starts a full width to the side, or a quarter height in scroll mode, and
            // returns to rest over 250 ms; a next page comes from the right or from below.
            page.animate().translationX(0f).translationY(0f).setDuration(250).start()
        }
    }
}
