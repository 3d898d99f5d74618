package com.belrivel.mcabtest.support.net.okhttp;

import okhttp3.Call;

/** Handle of a running request; dispose() cancels it. */
public class OkHttpDisposable {
    private final Call call;

    public OkHttpDisposable(Call call) {
        this.call = call;
    }

    public void dispose() {
        call.cancel();
    }
}
