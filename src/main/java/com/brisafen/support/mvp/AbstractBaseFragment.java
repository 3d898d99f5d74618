/*
 * Ties a presenter to the fragment's lifecycle, shows messages as toasts and shows a loading
 * dialog on the host activity, creating it when first needed.
 */
package com.brisafen.support.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.brisafen.base.AbstractFragment;
import com.brisafen.support.utils.ToastUtil;
import com.brisafen.support.widget.dialog.LoadingDialog;

/**
 * MVP fragment: creates its presenter in onCreate, hands it this view, and releases it on
 * destroy.
 */
public abstract class AbstractBaseFragment<V extends BaseView, P extends AbstractBasePresenter<V>>
        extends AbstractFragment implements BaseView {

    protected P mPresenter;
    private LoadingDialog mLoadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so obtainIntentExtra has already read the arguments, and
        // the presenter exists before onCreateView, initView and loadData.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.onCreate((V) this);
        }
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
        // Skipped when onAttach has not set activity yet or when the activity is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(activity);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingView() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Dropping the dialog means the next showLoadingView builds a new one.
            mLoadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is closed before the presenter is released, so no dialog outlives the
        // fragment.
        dismissLoadingView();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
