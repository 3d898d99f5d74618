package com.brisafen.support.rxjava;

import com.brisafen.support.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps the app server's envelope: a success emits its data, any other code fails with a
 * {@link ServerException} carrying the server's message. The request runs on the io
 * scheduler and answers on the main thread.
 */
public class RxHelper {

    /**
     * dataClass: what a success without data emits, made with its no-argument constructor (an
     * EmptyBean, an empty String...); with none, such a success completes without emitting.
     * showProgress is accepted for callers that pass it through; no loading view is shown here.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult(final Class<T> dataClass, boolean... showProgress) {
        return upstream -> upstream
                .flatMap(response -> {
                    if (!response.isSuccess()) {
                        return Observable.<T>error(new ServerException(response.getMsg()));
                    }
                    if (response.getData() != null) {
                        return Observable.just(response.getData());
                    }
                    if (dataClass != null) {
                        return Observable.just(dataClass.getDeclaredConstructor().newInstance());
                    }
                    return Observable.<T>empty();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** A non-success answer of the app server. */
    public static class ServerException extends RuntimeException {
        public ServerException(String message) {
            super(message);
        }
    }
}
