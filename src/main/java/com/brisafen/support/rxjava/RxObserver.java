/*
 * Base RxJava observer that turns each emitted item into onSuccess followed by onFinish. Each
 * error becomes a readable message that is passed to both onError overloads and then onFinish.
 * Subclasses override only the empty hooks they need.
 */
package com.brisafen.support.rxjava;

import com.brisafen.support.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class RxObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public final void onNext(T t) {
        // onFinish follows every item, so a stream that emits several items calls it several
        // times.
        onSuccess(t);
        onFinish();
    }

    @Override
    public final void onError(Throwable e) {
        String msg;
        // The network check comes first, so any error seen while offline reports the offline
        // message whatever its type.
        if (!NetworkUtils.isNetworkAvailable()) {
            msg = "Network is not available";
        } else if (e instanceof RxHelper.ServerException) {
            // The server answered with an error: its message is passed on (VipPresenter reads it).
            msg = e.getMessage();
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            msg = "Timeout or connect exception";
        } else if (e instanceof HttpException) {
            msg = "Http exception";
        } else {
            msg = "Request failed";
        }
        onError(msg);
        // Both overloads always run, the second with code "-1", so a subclass that overrides both
        // hears of one error twice.
        onError("-1", msg);
        onFinish();
    }

    @Override
    public void onComplete() {
    }

    protected void onSuccess(T t) {
    }

    public void onError(String msg) {
    }

    public void onError(String code, String msg) {
    }

    public void onFinish() {
    }
}
