/*
 * Delivers one fetched chapter to an IBooksTransContentCallback. A non-null item goes to
 * onSuccess, while a null item or a stream error goes to onError.
 */
package com.xa.transcode.maintranscode;

import com.xa.transcode.bean.XAContent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ContentObserver implements Observer {

    final IBooksTransContentCallback callback;
    final NovelTranscoder transcoder;

    public ContentObserver(NovelTranscoder transcoder, IBooksTransContentCallback callback) {
        this.transcoder = transcoder;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        // The Observer is raw, so the item is cast here, and anything that is not an XAContent
        // would throw ClassCastException.
        XAContent result = (XAContent) o;
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onError(new IllegalArgumentException("内容获取失败"));
        }
        onComplete();
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onComplete() {

    }
}
