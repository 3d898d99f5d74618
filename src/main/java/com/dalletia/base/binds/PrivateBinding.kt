/*
 * Binding adapters for a title bar. One passes the text to TitleView.setTitle. The other styles a
 * divider view from up to four optional attributes, and skips any that are null.
 */
package com.dalletia.base.binds

import android.view.View
import android.view.ViewGroup

import androidx.databinding.BindingAdapter

import com.dalletia.base.view.TitleView

class PrivateBinding {
    companion object {
        @JvmStatic
        @BindingAdapter("titleViewText")
        fun bindTitleViewText(view: TitleView, titleViewText: CharSequence?) {
            view.setTitle(titleViewText)
        }
        /** # 设置标题分割线 */
        @JvmStatic
        @BindingAdapter(value = ["dividerVisible", "dividerHeight", "dividerColor", "dividerResource"], requireAll = false)
        fun bindDividerForTitle(
            view: View, dividerVisible: Int?, dividerHeight: Int?, dividerColor: Int?,
            dividerResource: Int?
        ) {
            dividerVisible?.let {
                view.visibility = it
            }
            // A color takes priority over a resource: dividerResource is applied only when
            // dividerColor is null.
            dividerColor?.let {
                view.setBackgroundColor(it)
            } ?: let {
                dividerResource?.let {
                    view.setBackgroundResource(it)
                }
            }
            // The view must already have layout params, or this non-null assignment throws.
            // Assigning them back makes a changed height take effect.
            val params: ViewGroup.LayoutParams = view.layoutParams
            dividerHeight?.let {
                params.height = it
            }
            view.layoutParams = params
        }
    }
}
