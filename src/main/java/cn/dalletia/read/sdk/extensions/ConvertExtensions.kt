/*
 * Converts dp and sp values to pixels with the system display metrics. The Int versions go through
 * the Float ones and truncate the result.
 */
package cn.dalletia.read.sdk.extensions

import android.content.res.Resources
import android.util.TypedValue

val Int.hexString: String get() = Integer.toHexString(this)

/**
 * toInt truncates. For example, 1.5 at density 1.5 gives 2.25 px and returns 2.
 */
fun Int.dpToPx() = toFloat().dpToPx().toInt()

fun Int.spToPx() = toFloat().spToPx().toInt()

fun Float.dpToPx(): Float {
    // System resources give device-wide metrics, so no Context is needed.
    val metrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this, metrics
    )
}

fun Float.spToPx(): Float {
    val metrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, this, metrics
    )
}
