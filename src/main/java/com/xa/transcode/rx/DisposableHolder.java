/*
 * Public mutable pair: a boolean flag and an eagerly created CompositeDisposable.
 */
package com.xa.transcode.rx;

import io.reactivex.disposables.CompositeDisposable;

public final class DisposableHolder {
    public boolean disposed;
    public CompositeDisposable disposables = new CompositeDisposable();
}
