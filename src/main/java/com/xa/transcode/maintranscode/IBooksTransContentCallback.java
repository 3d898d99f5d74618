package com.xa.transcode.maintranscode;

import com.xa.transcode.bean.XAContent;

/**
 * Answer of a chapter content request.
 */
public interface IBooksTransContentCallback {
    void onSuccess(XAContent content);

    void onError(Throwable throwable);
}
