/*
 * RecyclerView that hands every dispatched touch event to an optional listener before normal
 * dispatch. The listener returns nothing, so it can only watch touches and never consumes them.
 */
package com.belrivel.qbxsreader.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

open class TouchRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var onDispatchTouchListener: OnDispatchTouchListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        onDispatchTouchListener?.onDispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    interface OnDispatchTouchListener {
        fun onDispatchTouchEvent(ev: MotionEvent?)
    }
}
