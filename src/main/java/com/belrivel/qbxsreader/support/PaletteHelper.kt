/*
 * Loads an image through Glide as a bitmap, shows it in a cover ImageView, and paints a background
 * view with the dominant color Palette extracts from that bitmap. The context is kept until
 * release sets it to null. The ready, palette and cleared callbacks each check it and do nothing
 * once it is null, so late results stop touching the views after release.
 */
package com.belrivel.qbxsreader.support

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.palette.graphics.Palette

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brisafen.support.utils.ImageLoader

class PaletteHelper(var context: Context?) {


    fun generateWithGlide(url: Any?, coverImage: ImageView, backgroundView: View) {
        context?.also { context ->
            if (context is Activity && context.isFinishing) {
                return
            }
            Glide.with(context).asBitmap()
                .load(url)
                .apply(ImageLoader.REQUEST_OPTIONS)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // A recycled bitmap can be neither drawn nor analysed, so it is ignored.
                        if (this@PaletteHelper.context == null || resource.isRecycled) return
                        try {
                            coverImage.setImageBitmap(resource)
                            // Palette runs asynchronously with at most 10 colors; if there is no
                            // dominant swatch, the background keeps its old color.
                            Palette.from(resource).maximumColorCount(10).generate { palette ->
                                try {
                                    if (palette == null || this@PaletteHelper.context == null) {
                                        return@generate
                                    }
                                    palette.dominantSwatch?.also { swatch ->
                                        backgroundView.setBackgroundColor(swatch.rgb)
                                    }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }

                    // When Glide clears the target, the placeholder is shown only if one exists
                    // and the helper has not been released.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        this@PaletteHelper.context?.also {
                            placeholder?.also {
                                coverImage.setImageDrawable(placeholder)
                            }
                        }

                    }
                })
        }
    }

    /**
     * This does not cancel the Glide request or palette work; it only stops their results from
     * reaching the views.
     */
    fun release() {
        this.context = null
    }
}
