/*
 * Turns a URL into one validated chapter on an IO thread and reports it on the main thread to a
 * ContentCallback. The page is first read as a catalogue. With more than twenty entries, chapters
 * linked from it are fetched; otherwise the page itself is parsed as a chapter. The subscription
 * is registered with the transcoder's DisposableHolder, and the transcoder's running flag is
 * cleared when the stream finishes. Valid content goes to onContent, and invalid content or any
 * error goes to onUnsupported.
 */
package com.xa.transcode.maintranscode;

import android.webkit.ValueCallback;

import com.xa.transcode.bean.XACatalog;
import com.xa.transcode.bean.XAContent;
import com.xa.transcode.bean.XAContentNavi;
import com.xa.transcode.rx.DisposableHolder;
import com.xa.transcode.spider.util.ElementsChecker;
import com.xa.transcode.utils.ContentValidator;
import com.xa.transcode.utils.DebugLog;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public final class JsResultCallback implements ValueCallback {
    final NovelTranscoder transcoder;
    final NovelTranscoder.ContentCallback callback;

    public JsResultCallback(NovelTranscoder transcoder, NovelTranscoder.ContentCallback callback) {
        this.transcoder = transcoder;
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(Object result) {
        // Every double quote is removed, so a value wrapped in quotes becomes the bare URL.
        final String url = ((String) result).replace("\"", "");
        Observable.create(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter emitter) {
                        String html = NovelTranscoder.fetchHtml(url);
                        List<XACatalog> catalogs = NovelTranscoder.parseCatalogue(url, html);
                        XAContent data;
                        // Twenty entries or fewer, or none at all, means the page is parsed as a
                        // chapter: with 20 entries this branch runs, and with 21 the else branch
                        // runs.
                        if (!(!ElementsChecker.isEmptyList(catalogs) && catalogs.size() > 20)) {
                            data = NovelTranscoder.parseContent(url, html);
                        } else {
                            // The middle entry probes whether the catalogue's links lead to
                            // readable chapters; with 21 entries, index 10 is fetched.
                            XACatalog item = catalogs.get(catalogs.size() / 2);
                            html = NovelTranscoder.fetchHtml(item.getUrl());
                            data = NovelTranscoder.parseContent(item.getUrl(), html);
                            if (ContentValidator.isContentValid(data)) {
                                // After a valid probe, the seventh entry (index 6, always present
                                // since size exceeds 20) becomes the result, and its navigation is
                                // pointed back at this catalogue page. After an invalid probe,
                                // that probe's content stays in data and is discarded below.
                                item = catalogs.get(6);
                                html = NovelTranscoder.fetchHtml(item.getUrl());
                                data = NovelTranscoder.parseContent(item.getUrl(), html);
                                XAContentNavi anchor = data.getNavi();
                                if (anchor != null) {
                                    anchor.setCatalogUrl(url);
                                }
                            }
                        }
                        // Invalid content becomes null. An RxJava 2 emitter turns a null item into
                        // a NullPointerException error, so the observer reaches onUnsupported
                        // either way.
                        if (!ContentValidator.isContentValid(data)) {
                            data = null;
                        }
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        DebugLog.log("atat", "run " + Thread.currentThread());
                        transcoder.running = false;
                    }
                })
                .subscribe(
                        new Observer<XAContent>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // If the holder is already disposed, the new subscription is
                                // cancelled straight away instead of being tracked.
                                DisposableHolder disposables = transcoder.disposables;
                                if (!disposables.disposed) {
                                    disposables.disposables.add(d);
                                } else {
                                    d.dispose();
                                }
                            }

                            @Override
                            public void onNext(XAContent result) {
                                if (result != null) {
                                    if (callback != null) {
                                        callback.onContent(result);
                                    }
                                } else if (callback != null) {
                                    callback.onUnsupported();
                                }
                            }

                            // Any exception thrown inside the fetch-and-parse block lands here and
                            // is reported the same way as invalid content.
                            @Override
                            public void onError(Throwable e) {
                                e.getMessage();
                                if (callback != null) {
                                    callback.onUnsupported();
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );
    }
}
