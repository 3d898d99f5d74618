/*
 * Draws one laid-out page of text, or a centred loading note when it has no page. It uses the
 * paints and padding of the TextPageFactory that its hosting context supplies. setContent and the
 * pageOffset setter both invalidate, so onDraw repaints. A size change is reported to the factory
 * and may reload the content.
 */
package cn.dalletia.read.sdk.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.page.child.TextPageFactory
import cn.dalletia.read.sdk.page.entities.TextPage
import cn.dalletia.read.sdk.ui.ReadBookManager

/**
 * Draws a page's lines where the reader's TextPageFactory laid them out (a loading note while
 * there is no page); its size is the size pages are laid out for. In scroll mode the page follows
 * the finger by pageOffset.
 */
class ContentTextView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface CallBack {
        val isScroll: Boolean
        val pageFactory: TextPageFactory
    }

    /**
     * Read on every use, so the view's context must implement CallBack or the cast throws.
     */
    private val callBack: CallBack get() = context as CallBack

    var textPage: TextPage? = null
        private set

    var pageOffset = 0f
        set(value) {
            field = value
            invalidate()
        }

    fun setContent(page: TextPage?, resetPageOffset: Boolean = true) {
        textPage = page
        if (resetPageOffset) pageOffset = 0f
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reloads only when the factory reports that the new size mattered and a book is open.
        if (callBack.pageFactory.upViewSize(w, h) && ReadBookManager.book != null) {
            ReadBookManager.loadContent(false)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val factory = callBack.pageFactory
        val page = textPage
        if (page == null) {
            val paint = factory.contentPaint
            paint.color = ReadBookConfig.textColor
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(context.getString(R.string.sdk_novel_data_loading), width / 2f, height / 2f, paint)
            // The paint is shared with the page text, so its alignment is put back before
            // returning.
            paint.textAlign = Paint.Align.LEFT
            return
        }
        canvas.save()
        // Lines are drawn relative to the factory's padding; only scroll mode adds the drag
        // offset.
        canvas.translate(factory.paddingLeft, factory.paddingTop + if (callBack.isScroll) pageOffset else 0f)
        for (line in page.textLines) {
            val paint = if (line.isTitle) factory.titlePaint else factory.contentPaint
            paint.color = if (line.isReadAloud) context.getColor(R.color.sdk_novel_origin_FEBB32) else ReadBookConfig.textColor
            canvas.drawText(line.text, 0f, line.lineBase, paint)
        }
        canvas.restore()
    }
}
