/*
 * Fetches the current Firebase Cloud Messaging token, stores it on App.pushToken and sends it to
 * the book API. init asks FirebaseMessaging for the token asynchronously, and on success control
 * passes to bindPush, which hands the bind call to request. request runs any Observable on the IO
 * scheduler and delivers results on the main thread. If the token cannot be fetched, the failure
 * is only logged and no retry is made here.
 */
package com.belrivel.pxreader.push

import android.util.Log

import com.belrivel.pxreader.App
import com.belrivel.qbxsreader.api.BookApiUtil
import com.google.firebase.messaging.FirebaseMessaging
import com.brisafen.support.entity.ApiResponse
import com.brisafen.support.net.BaseApiResultObserver

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.adapter.rxjava2.Result

class FcmPushManager {
    companion object {
        private const val TAG = "FcmPushManager"

        fun init() {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    bindPush(task.result)
                } else {
                    Log.d(TAG, "push init failed : ${task.exception?.message}")
                }
            }
        }

        private fun bindPush(token: String?) {
            Log.d(TAG, "bind push token : $token")
            // A null token is stored and sent as an empty string, so this assignment never stores
            // null.
            App.pushToken = token ?: ""
            request(
                BookApiUtil.getObservableRetrofitApi().bindFcmPushToken(token ?: ""),
                object : BaseApiResultObserver<Any?>() {
                    override fun onSuccess(data: Any?) {
                        Log.d(TAG, "bind push token success : ${data}")
                    }
                }
            )
        }

        fun <T> request(
            observable: Observable<Result<ApiResponse<T?>>>,
            observer: Observer<Result<ApiResponse<T?>>>? = null
        ) {
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .let {
                    // With no observer the chain is subscribed without callbacks, so the call
                    // still runs but its result is ignored.
                    if (observer == null) {
                        it.subscribe()
                    } else {
                        it.subscribe(observer)
                    }
                }
        }
    }
}
