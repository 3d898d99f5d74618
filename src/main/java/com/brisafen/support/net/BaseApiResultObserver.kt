/*
 * RxJava Observer that unwraps a Retrofit Result<ApiResponse<T>> into two overridable callbacks:
 * onSuccess with the payload, or onFailed with a message. Subscription and completion are ignored.
 */
package com.brisafen.support.net

import com.brisafen.support.entity.ApiResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.adapter.rxjava2.Result

open class BaseApiResultObserver<T> : Observer<Result<ApiResponse<T>>> {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(data: Result<ApiResponse<T>>) {
        // A Result holding a network error has no response, so it falls to onFailed, as do a
        // missing body and a non-200 code, all with the same fixed text.
        if (data.response()?.body()?.isSuccess() == true) {
            onSuccess(data.response()!!.body()!!.data)
        } else {
            onFailed("data request error!")
        }
    }

    override fun onError(e: Throwable) {
        // The message passed on may be null.
        onFailed(e.message)
    }

    open fun onSuccess(data: T?) {
    }

    open fun onFailed(error: String?) {
    }
}
