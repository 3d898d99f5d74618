/*
 * Runs the photo list through compressOne on a new thread for each compress call and writes each
 * result path back into its Photo. It then posts success or failure to the main thread. onStart is
 * called at once on the caller's thread, before the work begins. destroy only sets a flag that
 * post checks, so the work still finishes and the files are still written, but no callback runs
 * after it.
 */
package com.brisafen.imagecompress.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.brisafen.imagecompress.bean.Photo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Compresses photos on a background thread: each is scaled down until its longest side fits
 * maxPixel, then saved as a JPEG whose quality drops until the file fits maxSize. Results are
 * reported on the main thread.
 */
public class ImageCompressManager implements IImageCompress {

    private final List<Photo> mPhotos;
    private final CompressConfig mConfig;
    private final OnCompressResultCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mDestroyed;

    private ImageCompressManager(List<Photo> photos, CompressConfig config, OnCompressResultCallback callback) {
        mPhotos = photos;
        mConfig = config;
        mCallback = callback;
    }

    public static IImageCompress builder(List<Photo> photos, CompressConfig config, OnCompressResultCallback callback) {
        return new ImageCompressManager(photos, config, callback);
    }

    @Override
    public void compress() {
        mCallback.onStart(this);
        new Thread(() -> {
            try {
                // The first failure ends the loop: photos before it keep their new path, and later
                // ones get none.
                for (Photo photo : mPhotos) {
                    photo.setCompressPath(compressOne(photo.getSourcePath()));
                }
                post(() -> mCallback.onCompressSuccess(mPhotos));
            } catch (IOException e) {
                post(() -> mCallback.onCompressFailed(mPhotos, e.getMessage()));
            }
        }, "image-compress").start();
    }

    private void post(Runnable result) {
        mHandler.post(() -> {
            if (!mDestroyed) {
                result.run();
            }
        });
    }

    private String compressOne(String sourcePath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        // The bounds pass reads only the size, so a file the decoder can't read leaves no positive
        // size and fails here.
        if (longest <= 0) {
            throw new IOException("not an image: " + sourcePath);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the decoded longest side fits. A 4000 px side with
        // maxPixel 1200 gives 4000, then 2000, then 1000 at sample size 4.
        while (longest / options.inSampleSize > mConfig.getMaxPixel()) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + sourcePath);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        // Tries quality 90, 80 and so on down to 20, stopping as soon as the JPEG fits maxSize;
        // the bytes from quality 20 are kept even if they are still larger.
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > mConfig.getMaxSize() && quality > 10);
        bitmap.recycle();
        File dir = mConfig.getOutputDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bytes.writeTo(fos);
        }
        return out.getAbsolutePath();
    }

    @Override
    public void destroy() {
        mDestroyed = true;
    }
}
