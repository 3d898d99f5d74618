/*
 * Every method starts a Glide load bound to the given context or fragment and puts the result into
 * the view. load uses the shared options. The placeholder variants build their options from the
 * caller's resource ids. loadWithNoPlaceHolder keeps Glide's defaults.
 */
package com.brisafen.support.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brisafen.base.R;

/**
 * Loads images (URLs, files, resource ids) into views through Glide, with a grey placeholder
 * while loading and on failure.
 */
public class ImageLoader {

    /**
     * DiskCacheStrategy.ALL keeps both the original data and the decoded result on disk.
     */
    public static final RequestOptions REQUEST_OPTIONS = new RequestOptions()
            .placeholder(R.color.image_placeholder)
            .error(R.color.image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * source may be anything Glide can load, such as a URL string, a File or a resource id.
     */
    public static void load(Context context, Object source, ImageView imageView) {
        Glide.with(context).load(source).apply(REQUEST_OPTIONS).into(imageView);
    }

    public static void loadWithPlaceHolder(Context context, String url, int placeholder, int error, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
    }

    public static void loadWithPlaceHolder(Fragment fragment, String url, int placeholder, int error, ImageView imageView) {
        // Binding to the fragment makes Glide follow the fragment's lifecycle rather than the
        // activity's.
        Glide.with(fragment).load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
    }

    public static void loadWithNoPlaceHolder(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
