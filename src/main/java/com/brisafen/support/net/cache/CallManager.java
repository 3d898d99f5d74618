package com.brisafen.support.net.cache;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The calls a presenter has running, cancelled together when it is destroyed.
 */
public class CallManager {

    private final List<Call> mCalls = new ArrayList<>();

    public synchronized void add(Call call) {
        if (call != null) {
            mCalls.add(call);
        }
    }

    public synchronized void remove(Call call) {
        mCalls.remove(call);
    }

    public synchronized void cancelAll() {
        for (Call call : mCalls) {
            call.cancel();
        }
        mCalls.clear();
    }
}
