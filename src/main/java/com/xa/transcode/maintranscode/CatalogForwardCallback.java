/*
 * Joins a parsed chapter to its catalogue for the URL-to-novel answer. It takes the catalogue URL
 * from the chapter's navigation, loads that catalogue through the transcoder, and hands the
 * chapter and a non-empty catalogue to the callback together. Every failure along the way reaches
 * the callback's onError as an IllegalArgumentException, including a page reported as unsupported.
 */
package com.xa.transcode.maintranscode;

import android.text.TextUtils;

import com.xa.transcode.bean.XACatalog;
import com.xa.transcode.bean.XAContent;
import com.xa.transcode.bean.XAContentNavi;

import java.util.List;

public final class CatalogForwardCallback implements NovelTranscoder.ContentCallback {

    final IBooksTransUrlToNovelCallback callback;
    final NovelTranscoder transcoder;

    public CatalogForwardCallback(NovelTranscoder transcoder, IBooksTransUrlToNovelCallback callback) {
        this.transcoder = transcoder;
        this.callback = callback;
    }

    @Override
    public void onContent(XAContent result) {
        if (result != null) {
            XAContentNavi anchor = result.getNavi();
            // When the navi or its catalogue URL is missing, onError is invoked.
            if (anchor != null && !TextUtils.isEmpty(anchor.getCatalogUrl())) {
                // The catalogue may come from the transcoder's cache, and then this inner callback
                // runs at once on the current thread.
                transcoder.loadCatalogue(anchor.getCatalogUrl(), new IBooksCatalogueCallback() {
                    @Override
                    public void onSuccess(List<XACatalog> dataCatalog) {

                        if (dataCatalog != null && !dataCatalog.isEmpty()) {
                            // The chapter captured from the outer call travels with the catalogue,
                            // so the caller receives both in one onSuccess.
                            callback.onSuccess(result, dataCatalog);
                        } else {
                            callback.onError(new IllegalArgumentException("当前url转换目录为空"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cause from the catalogue load is dropped, and the callback sees only
                        // a new exception.
                        callback.onError(new IllegalArgumentException("当前url目录转换失败"));

                    }
                });

            } else {
                callback.onError(new IllegalArgumentException("当前url目录地址为空"));
            }
        } else {
            callback.onError(new IllegalArgumentException("当前url内容转换"));
        }
    }

    @Override
    public void onUnsupported() {
        callback.onError(new IllegalArgumentException("当前url内容转换,可能不是指定集"));
    }
}
