package com.brisafen.imagecompress.core;

import com.brisafen.imagecompress.bean.Photo;

import java.util.List;

/**
 * A running compression of some photos.
 */
public interface IImageCompress {

    void compress();

    /** Stops the compression; no result is reported afterwards. */
    void destroy();

    interface OnCompressResultCallback {
        void onStart(IImageCompress imageCompress);

        void onCompressSuccess(List<Photo> photos);

        void onCompressFailed(List<Photo> photos, String errorMsg);
    }
}
