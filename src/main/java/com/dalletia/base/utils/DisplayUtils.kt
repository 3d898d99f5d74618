package com.dalletia.base.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Screen sizes and status bar helpers.
 */
class DisplayUtils(private val context: Context?) {

    /** The screen width in pixels (of the system's display when there is no context). */
    fun screenWidth(): Int = (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    companion object {
        /** The status bar height in pixels, from the system's dimension. */
        @JvmStatic
        fun getStatusBarHeight(): Int {
            val resources = Resources.getSystem()
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

        /** Adds the status bar height to the view's top padding, so its content clears the bar. */
        @JvmStatic
        fun setStatusBarHeight(view: View) {
            view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(), view.paddingRight, view.paddingBottom)
        }

        /** Dark status bar icons (for a light bar) when [dark] is true, light ones otherwise. */
        @JvmStatic
        fun setStatusIconColor(dark: Boolean, window: Window) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = dark
        }
    }
}
