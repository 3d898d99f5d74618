package com.belrivel.adsdk.support.base;

import android.app.Activity;

/**
 * What every ad controller shares: the activity and placement it loads for, its load callback,
 * and a platform init (doInit) that runs once, before the first load.
 */
public abstract class BelrivelBaseAdController<C> {
    protected Activity mActivity;
    protected String posId;
    protected C mAdLoadCallback;
    private boolean inited;

    public BelrivelBaseAdController(Activity activity, String posId) {
        this.mActivity = activity;
        this.posId = posId;
    }

    public void setAdLoadCallback(C callback) {
        this.mAdLoadCallback = callback;
    }

    protected final void initOnce() {
        if (!inited) {
            inited = true;
            doInit();
        }
    }

    protected abstract void doInit();

    public abstract String getAdPlatform();

    public abstract void notifyAdLoadFailed(String code, String msg);

    /** After destroy no callback is sent and nothing loads. */
    public void destroy() {
        mAdLoadCallback = null;
        mActivity = null;
    }
}
