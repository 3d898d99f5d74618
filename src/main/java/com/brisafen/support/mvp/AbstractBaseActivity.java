/*
 * Ties a presenter to the activity's lifecycle and answers the BaseView calls with a toast and the
 * base activity's loading indicator.
 */
package com.brisafen.support.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.brisafen.base.AbstractActivity;
import com.brisafen.support.utils.ToastUtil;

/**
 * MVP activity: creates its presenter before the layout and initView/initData run, hands it
 * this view, and releases it on destroy.
 */
public abstract class AbstractBaseActivity<V extends BaseView, P extends AbstractBasePresenter<V>>
        extends AbstractActivity implements BaseView {

    public P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cast is unchecked, so the subclass must itself implement V. createPresenter may
        // return null, and this method and onDestroy both skip a null presenter.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.onCreate((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showMessage(@StringRes int msgResId) {
        showMessage(getString(msgResId));
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void dismissLoadingView() {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base activity's own teardown and disposes the presenter's subscriptions
        // and pending calls.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
