/*
 * Draws and drives a horizontal slider. progress maps the thumb between trackLeft and trackRight,
 * and value snaps min + (max - min) * progress to a multiple of minGap above min. A touch sets
 * progress from the finger's x position and reports it on every move. value is reported only when
 * its step changes, and the final progress is reported on release. The track's ends and the icon
 * sizes depend on the height, so they are recomputed on each draw.
 */
package cn.dalletia.read.sdk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import kotlin.math.roundToInt

/**
 * A slider between min and max in steps of minGap, with an icon at each end and, optionally, the
 * value on its thumb. progress is the thumb's place along the bar (0..1); the listener hears the
 * place while it moves, the value each time it changes, and the place where the touch ends.
 */
class SeekProgressBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnSeekChangeListener {
        fun onTextChanged(newText: Float)
        fun onProgressChanged(progress: Float)
        fun onStopTrackingTouch(progress: Float)
    }

    var listener: OnSeekChangeListener? = null
    var max = 1f
    var min = 0f
    /**
     * value divides by this, so it must not be 0.
     */
    var minGap = 0.1f

    var progress = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    /** The value at the thumb, on a step. */
    val value: Float
        get() = min + ((max - min) * progress / minGap).roundToInt() * minGap

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var isDark = false
    private var showProgressText = false
    private var startBitmap: Bitmap? = null
    private var endBitmap: Bitmap? = null
    private val iconSize get() = height * 0.6f
    /**
     * Each end leaves room for its icon (0.6 of the height plus an 8dp gap), then half the height
     * more, so the thumb circle fits at either end.
     */
    private val trackLeft get() = (if (startBitmap != null) iconSize + 8 * density else 0f) + height / 2f
    private val trackRight get() = width - (if (endBitmap != null) iconSize + 8 * density else 0f) - height / 2f

    fun setDark(dark: Boolean) {
        isDark = dark
        invalidate()
    }

    fun setIsShowProgressText(show: Boolean) {
        showProgressText = show
        invalidate()
    }

    fun setStartBitmap(@DrawableRes id: Int) {
        startBitmap = BitmapFactory.decodeResource(resources, id)
        invalidate()
    }

    fun setEndBitmap(@DrawableRes id: Int) {
        endBitmap = BitmapFactory.decodeResource(resources, id)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Defaults to 32dp tall unless the parent fixes the height; the width follows the parent's
        // spec.
        val height = resolveSize((32 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        val icon = iconSize
        startBitmap?.let { canvas.drawBitmap(it, null, RectF(0f, cy - icon / 2, icon, cy + icon / 2), null) }
        endBitmap?.let { canvas.drawBitmap(it, null, RectF(width - icon, cy - icon / 2, width.toFloat(), cy + icon / 2), null) }
        val thumbX = trackLeft + (trackRight - trackLeft) * progress
        paint.strokeWidth = 4 * density
        paint.color = if (isDark) 0xFF3A3A3A.toInt() else 0xFFE0E0E0.toInt()
        canvas.drawLine(trackLeft, cy, trackRight, cy, paint)
        // In dark mode the accent colour is translucent, and it is also used for the thumb.
        paint.color = if (isDark) 0x66FEBB32 else 0xFFFEBB32.toInt()
        canvas.drawLine(trackLeft, cy, thumbX, cy, paint)
        canvas.drawCircle(thumbX, cy, height / 2f - density, paint)
        if (showProgressText) {
            paint.color = if (isDark) 0xFFB3B3B3.toInt() else 0xFF22232B.toInt()
            paint.textSize = height / 3f
            paint.textAlign = Paint.Align.CENTER
            // Whole-number steps are shown as integers; smaller steps are shown with one decimal.
            val text = if (minGap >= 1f) value.roundToInt().toString() else String.format("%.1f", value)
            canvas.drawText(text, thumbX, cy + paint.textSize / 3, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keeps a scrolling parent from taking the drag away.
                parent?.requestDisallowInterceptTouchEvent(true)
                val old = value
                // The track width has a floor of 1 pixel, so a zero-width view doesn't divide by
                // zero. The setter clamps a finger past either end to 0 or 1.
                progress = (event.x - trackLeft) / (trackRight - trackLeft).coerceAtLeast(1f)
                listener?.onProgressChanged(progress)
                // With min 0, max 2 and minGap 0.1, moving from progress 0.43 to 0.44 gives 8.6
                // and 8.8 steps. Both round to 9, so the value stays 0.9 and no text change is
                // reported.
                if (value != old) listener?.onTextChanged(value)
            }
            // A cancelled gesture is reported the same way as a release.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onStopTrackingTouch(progress)
        }
        // Returning true claims the whole gesture, so this view receives its move and up events.
        return true
    }
}
