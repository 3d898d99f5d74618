package com.brisafen.support.net.cache;

import com.brisafen.support.utils.ToastUtil;

import retrofit2.Call;

/**
 * CacheCallback for presenters: cached and network answers both go to onSuccess, errors to
 * onError, which toasts the message when showErrorToast is set. The call is held by the
 * presenter's CallManager until it finishes, so the presenter can cancel it.
 */
public abstract class SimpleCacheCallback<T> implements CacheCallback<T> {

    private final CallManager mCallManager;
    private final boolean mShowErrorToast;
    private Call mCall;

    public SimpleCacheCallback(CallManager callManager) {
        this(callManager, false);
    }

    public SimpleCacheCallback(CallManager callManager, boolean showErrorToast) {
        mCallManager = callManager;
        mShowErrorToast = showErrorToast;
    }

    public abstract void onSuccess(T data);

    public void onError(String error) {
        if (mShowErrorToast) {
            ToastUtil.show(error);
        }
    }

    @Override
    public void onStart(Call realCall) {
        mCall = realCall;
        if (mCallManager != null) {
            mCallManager.add(realCall);
        }
    }

    @Override
    public void onCacheSuccess(T response) {
        onSuccess(response);
    }

    @Override
    public void onNetSuccess(T response) {
        onSuccess(response);
    }

    @Override
    public void onNetError(String error) {
        onError(error);
    }

    @Override
    public void onFinish() {
        if (mCallManager != null) {
            mCallManager.remove(mCall);
        }
    }
}
