/*
 * Layout XML attributes drive views through these data-binding adapters. They cover Glide image
 * loading with circle or rounded-corner transforms, tag and tab listeners, appended EditText text,
 * selected and enabled state, bitmaps, background and icon resources, and a ViewPager2 adapter.
 * The generated binding code calls each static function with the view and the attribute values.
 * Several adapters treat a null value as "leave the view unchanged". No state is shared between
 * adapters; the only mutable state is a flag local to each Glide call.
 */
package com.belrivel.qbxsreader.binding

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.qmin.novel.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.belrivel.qbxsreader.support.widget.SingleLineTagLayout
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.JvmStatic

class WidgetBinding {

    companion object {

        /**
         * With requireAll false, a layout may set any subset of these six attributes; unset ones
         * arrive as null, false or 0 from the generated code.
         */
        @BindingAdapter(
            value = [
                "glide_imgUrl",
                "glide_isCircle",
                "glide_isCorners",
                "glide_corner",
                "glide_placeholder",
                "glide_option"
            ],
            requireAll = false
        )
        @JvmStatic
        fun bindGlide(
            iv: ImageView,
            imgUrl: Any? = null,
            isCircle: Boolean = false,
            isCorners: Boolean = false,
            corner: Float = 0F,
            placeholder: Int? = null,
            glideOption: RequestOptions? = null,
        ) {
            //判断上下文状态
            val context = iv.context
            // A finishing Activity gets no new request, so nothing starts loading into a screen
            // that is closing.
            if (context is Activity && context.isFinishing) {
                return
            }

            //图片类型配置
            var option = glideOption ?: RequestOptions()
            // Circle crop wins over corners, and either one replaces glideOption entirely instead
            // of merging with it.
            if (isCircle)
                option = RequestOptions.circleCropTransform()
            else if (isCorners)
                // The corner radius is truncated to whole pixels, so 8.7f becomes 8.
                option = RequestOptions.bitmapTransform(RoundedCorners(corner.toInt()))

            //设置显示配置
            if (iv.adjustViewBounds) {
                // The flag lets only the first delivered drawable or the first failure reach the
                // view; after that, later ready or failed callbacks are ignored.
                var isCallback = false
                // When adjustViewBounds is on, a custom target sets the drawable itself and scopes
                // the request to the view instead of the context.
                Glide.with(iv)
                    .load(imgUrl)
                    .placeholder(placeholder ?: R.color.default_green)
                    .apply(option)
                    .into(object : CustomViewTarget<ImageView, Drawable>(iv) {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            if (!isCallback) {
                                iv.setImageDrawable(resource)
                                isCallback = true
                            }
                        }

                        override fun onResourceCleared(placeholder: Drawable?) {
                            // Glide passes the placeholder on clear, so the view stops holding the
                            // cleared resource.
                            iv.setImageDrawable(placeholder)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (!isCallback) {
                                // A null error drawable leaves the placeholder shown but still
                                // marks the load as handled.
                                errorDrawable?.let { iv.setImageDrawable(errorDrawable) }
                                isCallback = true
                            }
                        }
                    })
            } else {
                // Without adjustViewBounds, Glide loads straight into the view, with the default
                // green color as placeholder when none is given.
                Glide.with(context)
                    .load(imgUrl)
                    .placeholder(placeholder ?: R.color.default_green)
                    .apply(option)
                    .into(iv)
            }
        }


        @BindingAdapter(requireAll = false, value = ["bindingTags", "onTagClickListener"])
        @JvmStatic
        fun bindingTabs(
            tabLayout: SingleLineTagLayout,
            bindingTags: MutableList<String>?,
            onTagClickListener: SingleLineTagLayout.OnTagClickListener?
        ) {
            // Posting defers setup until after layout, so the width passed in is the measured one
            // rather than 0.
            tabLayout.post {
                tabLayout.setLayoutWidth(tabLayout.width)
                    .setTagBackgroundDrawableRes(R.drawable.shape_green_21995b_border_8dp)
                    .setTagTextColor("#21995B")
                    .addTags(bindingTags ?: mutableListOf(), onTagClickListener)
            }
        }

        @BindingAdapter("bindingTabSelectedListener")
        @JvmStatic
        fun bindingTabSelectedListener(
            tabLayout: TabLayout,
            onTabSelectedListener: TabLayout.OnTabSelectedListener
        ) {
            // Removing first keeps a rebinding with the same listener instance from registering it
            // twice.
            tabLayout.removeOnTabSelectedListener(onTabSelectedListener)
            tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        }


        @BindingAdapter("addTexts")
        @JvmStatic
        fun bindingEditText(editText: EditText, addTexts: String? = "") {
            // Text is appended, not replaced: "ab" plus "c" gives "abc", and each rebinding with
            // the same value appends it again. A null or blank value changes nothing.
            editText.text?.let {
                if (!addTexts.isNullOrBlank()) {
                    editText.setText("$it$addTexts")
                }
            }
        }

        @BindingAdapter(requireAll = false, value = ["selects", "enable"])
        @JvmStatic
        fun bindingConstraintLayout(
            constraintLayout: ConstraintLayout,
            selects: Boolean? = true,
            enable: Boolean? = true
        ) {
            // A missing attribute arrives as null, and the matching property then keeps its
            // current value.
            selects?.let { constraintLayout.isSelected = it }
            enable?.let { constraintLayout.isEnabled = it }
        }

        @BindingAdapter("bitmap")
        @JvmStatic
        fun bindingBitmap(iv: ImageView, bitmap: Bitmap? = null) {
            // A null or recycled bitmap is skipped, so the previous image stays.
            if (bitmap?.isRecycled == false) {
                iv.setImageBitmap(bitmap)
            }
        }

        @BindingAdapter(requireAll = false, value = ["backgroundRes"])
        @JvmStatic
        fun bindingBackgroundRes(view: View, backgroundRes: Int?) {
            // A null resource leaves the current background as it is.
            backgroundRes?.let { view.setBackgroundResource(it) }
        }

        @BindingAdapter(requireAll = false, value = ["iconRes"])
        @JvmStatic
        fun bindingIconRes(view: ImageView, iconRes: Int?) {
            // A null resource leaves the current image as it is.
            iconRes?.let { view.setImageResource(it) }
        }

        @BindingAdapter(requireAll = false, value = ["viewPager2FragmentStateAdapter"])
        @JvmStatic
        fun bindingViewPager2Adapter(
            view: ViewPager2,
            adapter: FragmentStateAdapter?
        ) {
            // Any throwable from assigning the adapter is printed instead of propagating into the
            // binding.
            try {
                view.adapter = adapter
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }

        @BindingAdapter(requireAll = false, value = ["isSelected"])
        @JvmStatic
        fun bindingSelected(view: View, isSelected: Boolean?) {
            // Null counts as false here, unlike the other adapters in this class, which leave the
            // view alone on null.
            view.isSelected = isSelected == true
        }
    }
}
