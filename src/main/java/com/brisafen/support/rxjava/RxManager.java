package com.brisafen.support.rxjava;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The subscriptions a presenter or helper holds, disposed together.
 */
public class RxManager {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void dispose() {
        mDisposables.clear();
    }
}
