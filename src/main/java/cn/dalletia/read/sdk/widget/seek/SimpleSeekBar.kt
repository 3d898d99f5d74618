/*
 * Forwards only user-made progress changes to onChanged, so code that sets progress to a stored
 * value triggers no callback. setDark switches the bar and thumb between day and night tints.
 */
package cn.dalletia.read.sdk.widget.seek

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/** A plain seek bar that hands the value the user set to onChanged, in the day or night colours. */
class SimpleSeekBar(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {

    var onChanged: ((Int) -> Unit)? = null

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) onChanged?.invoke(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    fun setDark(dark: Boolean) {
        // Both tints share one RGB; night uses alpha 0x66 (about 40%) instead of opaque.
        // 0xFFFEBB32 exceeds Int.MAX_VALUE, so Kotlin types it as Long and needs toInt, while
        // 0x66FEBB32 already fits in an Int.
        val tint = ColorStateList.valueOf(if (dark) 0x66FEBB32 else 0xFFFEBB32.toInt())
        progressTintList = tint
        thumbTintList = tint
    }
}
