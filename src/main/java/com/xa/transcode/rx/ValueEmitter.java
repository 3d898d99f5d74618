/*
 * Subscribe callback that emits the stored value once and completes; if that throws, the exception
 * is printed and passed on as an error.
 */
package com.xa.transcode.rx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ValueEmitter implements ObservableOnSubscribe {
    final Object value;

    ValueEmitter(Object obj) {
        this.value = obj;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            emitter.onNext(this.value);
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
            emitter.onComplete();
        }
    }
}
