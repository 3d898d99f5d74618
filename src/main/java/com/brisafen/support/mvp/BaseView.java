package com.brisafen.support.mvp;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * What every MVP screen offers its presenter.
 */
public interface BaseView {

    void showMessage(@NonNull String message);

    void showMessage(@StringRes int msgResId);

    void showLoadingView();

    void dismissLoadingView();
}
