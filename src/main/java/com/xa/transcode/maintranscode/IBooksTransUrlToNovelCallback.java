package com.xa.transcode.maintranscode;

import com.xa.transcode.bean.XACatalog;
import com.xa.transcode.bean.XAContent;

import java.util.List;

/**
 * Answer of turning a page URL into a novel: the page's chapter and its book's catalogue.
 */
public interface IBooksTransUrlToNovelCallback {
    void onSuccess(XAContent content, List<XACatalog> catalogs);

    void onError(Throwable throwable);
}
