package com.brisafen.support.mvp;

import com.brisafen.support.net.cache.CallManager;
import com.brisafen.support.rxjava.RxManager;

/**
 * Presenter base: holds the view between onCreate and onDestroy, and the Rx subscriptions and
 * cache calls it started, which onDestroy disposes and cancels.
 */
public abstract class AbstractBasePresenter<V extends BaseView> {

    protected V mView;
    protected RxManager mRxManager = new RxManager();
    protected CallManager mCallManager = new CallManager();

    public void onCreate(V view) {
        mView = view;
    }

    public void onDestroy() {
        mRxManager.dispose();
        mCallManager.cancelAll();
    }
}
