/*
 * Bitmap helpers: a Toolkit-based resize and blur, and an average colour taken from the bitmap's
 * lower band.
 */
package cn.dalletia.read.sdk.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.android.renderscript.Toolkit
import kotlin.math.roundToInt

/**
 * The receiver is recycled after resizing, so only the returned bitmap may be used from then on.
 */
internal fun Bitmap.resizeAndRecycle(newWidth: Int, newHeight: Int): Bitmap {
    return Toolkit.resize(this, newWidth, newHeight).also {
        recycle()
    }
}

internal fun Bitmap.stackBlur(radius: Int = 8): Bitmap {
    return Toolkit.blur(this, radius)
}

internal fun Bitmap.getMeanColor(): Int {
    val w = width
    val h = height

    var redBucket = 0
    var greenBucket = 0
    var blueBucket = 0
    // Samples a 100 by 30 grid across the full width and the band from 70% to 99% of the height,
    // 3000 pixels in all, which is why each sum is divided by 3000 below.
    for (a in 0..99) {
        for (b in 70..99) {
            val x = (a * w / 100f).roundToInt().coerceAtMost(w - 1)
            val y = (b * h / 100f).roundToInt().coerceAtMost(h - 1)
            val pixel = getPixel(x, y)
            redBucket += Color.red(pixel)
            greenBucket += Color.green(pixel)
            blueBucket += Color.blue(pixel)
        }
    }
    val red = redBucket / 3000
    val green = greenBucket / 3000
    val blue = blueBucket / 3000
    return Color.rgb(
        (red + 3).coerceAtMost(255),
        (green + 3).coerceAtMost(255),
        (blue + 3).coerceAtMost(255)
    )
}
