package com.xa.transcode.maintranscode;

import com.xa.transcode.bean.XACatalog;

import java.util.List;

/**
 * Answer of a catalogue request: the chapters in page order, or the error.
 */
public interface IBooksCatalogueCallback {
    void onSuccess(List<XACatalog> result);

    void onError(Throwable throwable);
}
