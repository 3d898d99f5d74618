package com.brisafen.support.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer with empty methods: override only the ones needed.
 */
public class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
