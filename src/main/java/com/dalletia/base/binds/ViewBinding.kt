/*
 * Binding adapters for activated and selected state, which can optionally cascade through child
 * views. A third adapter adjusts the status bar through DisplayUtils. It finds the hosting
 * Activity's window by unwrapping the view's context.
 */
package com.dalletia.base.binds

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.ViewGroup

import androidx.databinding.BindingAdapter

import com.dalletia.base.utils.DisplayUtils

class ViewBinding {
    companion object {
        /** 设置view的激活状态 */
        @BindingAdapter(value = ["activated", "childActivated"], requireAll = false)
        @JvmStatic
        fun bindActivated(v: View, activated: Boolean?, childActivated: Boolean?) {
            // Null counts as false, so an unset activated attribute clears the state.
            v.isActivated = activated == true
            // When childActivated is true, the same values are pushed recursively through every
            // nested ViewGroup, so the whole subtree ends up in one state.
            if (v is ViewGroup && childActivated == true) {
                val count: Int = v.childCount
                for (i in 0 until count) {
                    val child = v.getChildAt(i)
                    bindActivated(child, activated, childActivated)
                }
            }
        }

        /** 设置view的选择状态 */
        @BindingAdapter(value = ["select", "childSelect"], requireAll = false)
        @JvmStatic
        fun bindSelect(v: View, select: Boolean?, childSelect: Boolean?) {
            // Works like bindActivated, for the selected state.
            v.isSelected = select == true
            if (v is ViewGroup && childSelect == true) {
                val count = v.childCount
                for (i in 0 until count) {
                    val child = v.getChildAt(i)
                    bindSelect(child, select, childSelect)
                }
            }
        }

        /**
         * status_bar_height arrives as checkTransStatus. The view is handed to
         * DisplayUtils.setStatusBarHeight only when that flag is true and the device runs KitKat
         * or later. status_icon_color_dark is applied only when it is non-null.
         */
        @JvmStatic
        @BindingAdapter(value = ["status_bar_height", "status_icon_color_dark"], requireAll = false)
        fun bindStatusBar(
            v: View,
            checkTransStatus: Boolean = false,
            setDark: Boolean?
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && checkTransStatus) {
                DisplayUtils.setStatusBarHeight(v)
            }
            setDark?.let {
                // If no Activity is found, the icon color is left unchanged.
                val window = findActivityByView(v.context)?.window
                if (window != null) {
                    DisplayUtils.setStatusIconColor(setDark, window)
                }
            }
        }
        /**
         * Follows the ContextWrapper chain through baseContext until it reaches an Activity. It
         * returns null if it reaches a context that is neither an Activity nor a wrapper.
         */
        @JvmStatic
        fun findActivityByView(context: Context): Activity? {
            return when (context) {
                is Activity -> {
                    context
                }
                is ContextWrapper -> {
                    findActivityByView(context.baseContext)
                }
                else -> {
                    null
                }
            }
        }
    }
}
