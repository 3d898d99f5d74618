/*
 * Draws a battery around its own text. The padding set in init leaves room for the icon, and
 * onDraw paints the outline, the tip and the fill in the text colour before the text is drawn on
 * top.
 */
package cn.dalletia.read.sdk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The battery in a page's footer: an outline filled to the level, the level written inside. */
class BatteryView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 0..100. */
    var battery = 100
        set(value) {
            // The level is clamped, so 130 shows 100 and -5 shows 0.
            field = value.coerceIn(0, 100)
            text = field.toString()
        }

    init {
        text = battery.toString()
        val pad = (resources.displayMetrics.density * 3).toInt()
        setPadding(pad, 0, pad * 2, 0)
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = resources.displayMetrics.density
        // The body ends halfway into the right padding. The tip fills the rest of it, between a
        // third and two thirds of the height.
        val right = width - paddingRight / 2f
        paint.color = currentTextColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        canvas.drawRect(stroke, stroke, right, height - stroke, paint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(right, height / 3f, width.toFloat(), height * 2 / 3f, paint)
        // An alpha of 60 out of 255 keeps the fill faint; at level 40 it covers 0.4 of the body's
        // inner width.
        paint.alpha = 60
        canvas.drawRect(stroke, stroke, stroke + (right - stroke) * battery / 100f, height - stroke, paint)
        super.onDraw(canvas)
    }
}
