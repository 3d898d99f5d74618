package com.dalletia.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dalletia.base.R
import com.dalletia.base.utils.DisplayUtils

/**
 * A title bar: a status bar spacer (used when the screen is translucent), then a row of a left
 * slot (a back button by default), the title and a right slot. Screens may put their own views in
 * the slots.
 */
class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val statusBar = View(context)
    private val tvTitle = TextView(context)
    val layoutLeft = FrameLayout(context)
    val layoutRight = FrameLayout(context)
    private var backClickListener: BackClickListener? = null

    init {
        orientation = VERTICAL
        addView(statusBar, LayoutParams(LayoutParams.MATCH_PARENT, 0))
        val padding = (12 * resources.displayMetrics.density).toInt()
        val back = TextView(context)
        back.setText(R.string.base_model_back)
        back.setPadding(padding, padding, padding, padding)
        back.setOnClickListener { backClickListener?.onBackClick(it) }
        layoutLeft.addView(back)
        tvTitle.gravity = Gravity.CENTER
        tvTitle.textSize = 18f
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        row.minimumHeight = (48 * resources.displayMetrics.density).toInt()
        row.addView(layoutLeft, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        row.addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(layoutRight, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(title: CharSequence?) {
        tvTitle.text = title
    }

    /** With a translucent status bar the spacer takes the bar's height, else none. */
    fun setTranslucentStatus(on: Boolean) {
        statusBar.layoutParams.height = if (on) DisplayUtils.getStatusBarHeight() else 0
        statusBar.requestLayout()
    }

    fun setStatusBarBackgroundColor(color: Int) {
        statusBar.setBackgroundColor(color)
    }

    fun setBackClickListener(listener: BackClickListener?) {
        backClickListener = listener
    }

    interface BackClickListener {
        fun onBackClick(view: View)
    }
}
