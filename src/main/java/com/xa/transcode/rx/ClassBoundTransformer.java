/*
 * Turns a stream of encrypted response strings into objects of one class fixed at construction.
 * Each string is AES-decrypted and read as an XABaseResponse, then either its data is converted to
 * that class on an IO thread or a DataException is emitted. Results are delivered on the Android
 * main thread, and upstream failures are logged in debug mode before the decoding step.
 */
package com.xa.transcode.rx;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.xa.transcode.XATSCodeSDK;
import com.xa.transcode.bean.XABaseResponse;
import com.xa.transcode.utils.AesCrypto;
import com.xa.transcode.utils.GsonManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class ClassBoundTransformer implements ObservableTransformer {
    /**
     * Target type for the data field; raw, so results are plain Objects.
     */
    final Class clazz;

    public ClassBoundTransformer(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public final ObservableSource apply(Observable upstream) {
        // The first observeOn runs the logging hooks on the main thread; the one before flatMap
        // moves decoding to IO.
        return upstream
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer() {
                    @Override
                    public final void accept(Object obj) {
                    }
                })
                .doOnError(new Consumer() {
                    @Override
                    public final void accept(Object obj) {
                        // Placed before flatMap, this only sees upstream errors, not the
                        // DataExceptions created below.
                        Throwable th = (Throwable) obj;
                        if (XATSCodeSDK.getInstanceSdk().isDebug()) {
                            Log.d("XATSCodeSDK_TAG", "XATSCodeSDK------log : " + th.getMessage() + "  请求失败");
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function() {
                    @Override
                    public final Object apply(Object obj) throws Exception {
                        String str = (String) obj;
                        String decryptAes = AesCrypto.decryptAes(str, "xxxxxxxxxxxxxxxx");
                        XABaseResponse response = GsonManager.getInstance().fromJson(decryptAes, XABaseResponse.class);
                        AesCrypto.decryptAes("z9RX3jkc+Lfbf+c6ZNML6JBrMbuNuGDR2vEC98Cv/krMK/GbN7PQyr6tAKeJ3egb", "xxxxxxxxxxxxxxxx");
                        if (XATSCodeSDK.getInstanceSdk().isDebug()) {
                            Log.d("XATSCodeSDK_TAG", "请求成功 数据：str = ".concat(String.valueOf(decryptAes)));
                            Log.d("XABaseResponse", "请求成功 数据：str = " + response.getCode() + " msg:" + response.getMsg() + " data: " + response.getData());
                        }
                        // The code is compared as a string, and a null code falls to the error
                        // branches.
                        if ("200".equals(response.getCode())) {
                            // getData() is written back to JSON text and read again as clazz,
                            // which converts it to the requested type.
                            String json = new Gson().toJson(response.getData());
                            if (XATSCodeSDK.getInstanceSdk().isDebug()) Log.d("XATSCodeSDK_TAG", "XATSCodeSDK------log : " + response.getMsg() + " 已解析");
                            // Emits the single parsed object once, then completes; with no data it only completes.
                            Object parsed = GsonManager.getInstance().fromJson(json, clazz);
                            return parsed == null ? Observable.empty() : Observable.create(new ValueEmitter(parsed));
                        }
                        // A non-empty server message goes into the exception text; otherwise a
                        // fixed text is used, and the response code is kept either way.
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            if (XATSCodeSDK.getInstanceSdk().isDebug()) Log.d("XATSCodeSDK_TAG", "XATSCodeSDK------log : " + response.getMsg() + " 失败");
                            return Observable.error(new DataException(response.getCode(), "dataError" + response.getMsg()));
                        }
                        if (XATSCodeSDK.getInstanceSdk().isDebug()) Log.d("XATSCodeSDK_TAG", "XATSCodeSDK------log : " + response.getMsg() + " 失败");
                        return Observable.error(new DataException(response.getCode(), "dataError接口返回错误"));
                    }
                }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
