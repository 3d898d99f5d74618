/*
 * Observable source that downloads the page at url and emits its parsed chapter as a single item,
 * on whatever scheduler the caller subscribes on.
 */
package com.xa.transcode.maintranscode;

import com.xa.transcode.bean.XAContent;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ContentFetcher implements ObservableOnSubscribe<XAContent> {

    final String url;
    final NovelTranscoder transcoder;

    public ContentFetcher(NovelTranscoder transcoder, String url) {
        this.transcoder = transcoder;
        this.url = url;
    }

    @Override
    public void subscribe(ObservableEmitter<XAContent> emitter) {

        // fetchHtml yields an empty string on failure, so parsing still runs and an item is still
        // emitted.
        String html = NovelTranscoder.fetchHtml(url);
        XAContent data = NovelTranscoder.parseContent(url, html);
        emitter.onNext(data);
    }
}
