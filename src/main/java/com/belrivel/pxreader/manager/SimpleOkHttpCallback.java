/*
 * Empty implementation of OkHttpCallback, so the config requests can override only onSuccess and
 * ignore start and error events.
 */
package com.belrivel.pxreader.manager;

import com.belrivel.mcabtest.support.net.okhttp.OkHttpCallback;
import com.belrivel.mcabtest.support.net.okhttp.OkHttpDisposable;

public class SimpleOkHttpCallback implements OkHttpCallback {
    @Override
    public void onStart(OkHttpDisposable disposable) {

    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onError(String s) {

    }
}
