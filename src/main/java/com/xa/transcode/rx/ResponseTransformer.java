/*
 * Builds transformers that decrypt response strings, read them as XABaseResponse and emit the data
 * field as a list of a caller-given class. Decryption and parsing run on an IO thread and results
 * arrive on the Android main thread; a reply whose code is not "200" becomes a DataException
 * error.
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

import java.util.List;

public final class ResponseTransformer {
    /**
     * Each call returns a new transformer bound to clazz, so the element type is fixed per call.
     */
    public static <T> ObservableTransformer<String, List<T>> parseResponse(final Class<T> clazz) {
        return new ObservableTransformer<String, List<T>>() {
            @Override
            public ObservableSource<List<T>> apply(Observable<String> upstream) {
                return upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<String>() {
                            @Override
                            public void accept(String str) {}
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Logged whether or not debug mode is on, and only for errors
                                // arriving from upstream, since this hook sits before flatMap.
                                Log.d("XATSCodeSDK_TAG", "XATSCodeSDK------log : " + throwable.getMessage() + "  请求失败");
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Function<String, ObservableSource<List<T>>>() {
                            @Override
                            public ObservableSource<List<T>> apply(String str) throws Exception {
                                // Uses the same fixed key and envelope format as
                                // ClassBoundTransformer.
                                String decryptAes = AesCrypto.decryptAes(str, "xxxxxxxxxxxxxxxx");
                                XABaseResponse response = GsonManager.getInstance().fromJson(decryptAes, XABaseResponse.class);
                                if ("200".equals(response.getCode())) {
                                    // The data field is serialised back to JSON so
                                    // GsonManager.parseList can read it as a list of clazz.
                                    String json = new Gson().toJson(response.getData());
                                    if (XATSCodeSDK.getInstanceSdk().isDebug()) {
                                        Log.d("XATSCodeSDK_TAG", "XATSCodeSDK------log : " + response.getMsg() + " 已解析");
                                    }
                                    // Unlike ClassBoundTransformer there is no null check, so the
                                    // list is handed to ValueEmitter as returned.
                                    return Observable.create(new ValueEmitter(GsonManager.parseList(json, clazz)));
                                }
                                // A non-empty server message is appended to the error text;
                                // otherwise a fixed text is used, with the response code kept.
                                if (!TextUtils.isEmpty(response.getMsg())) {
                                    if (XATSCodeSDK.getInstanceSdk().isDebug()) {
                                        Log.d("XATSCodeSDK_TAG", "XATSCodeSDK------log : " + response.getMsg() + " 解析失败");
                                    }
                                    return Observable.error(new DataException(response.getCode(), "dataError" + response.getMsg()));
                                }
                                if (XATSCodeSDK.getInstanceSdk().isDebug()) {
                                    Log.d("XATSCodeSDK_TAG", "XATSCodeSDK------log : " + response.getMsg() + " 解析失败");
                                }
                                return Observable.error(new DataException(response.getCode(), "dataError接口返回错误"));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
