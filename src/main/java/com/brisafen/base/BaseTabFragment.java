/*
 * Base tab fragment that shows or hides a subclass-supplied network error view as connectivity
 * changes, and reloads data when the connection returns. A broadcast receiver is registered on the
 * host activity from onCreate to onDestroy, but this fragment listens as an observer only between
 * onResume and onPause. For that reason, onResume and a visible setUserVisibleHint check
 * NetworkUtils.isAvailable directly, to catch changes missed while not observing.
 */
package com.brisafen.base;

import android.os.Bundle;
import android.view.View;

import com.brisafen.support.mvp.AbstractBaseFragment;
import com.brisafen.support.mvp.AbstractBasePresenter;
import com.brisafen.support.mvp.BaseView;
import com.brisafen.support.reciver.NetStateChangeReceiver;
import com.brisafen.support.utils.NetworkUtils;

import java.util.Objects;

public abstract class BaseTabFragment<V extends BaseView, P extends AbstractBasePresenter<V>> extends AbstractBaseFragment<V, P> implements NetStateChangeReceiver.NetStateChangeObserver {


    protected View mNetErrorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the fragment has no activity yet.
        NetStateChangeReceiver.registerReceiver(Objects.requireNonNull(getActivity()));//无网络异常处理
    }

    @Override
    protected void initView() {
        // The subclass may return null, and every later use checks for that, so the error view is
        // optional.
        mNetErrorView = setNetErrorView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Changes made while paused were not observed, so the current state is read here before
        // observing resumes.
        if (!NetworkUtils.isAvailable()) {
            if (mNetErrorView != null) {
                // 显示网络错误提示视图
                mNetErrorView.setVisibility(View.VISIBLE);
            }
        } else {
            // 隐藏网络错误提示视图
            if (mNetErrorView != null) mNetErrorView.setVisibility(View.GONE);
        }
        NetStateChangeReceiver.registerObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        NetStateChangeReceiver.unRegisterObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetStateChangeReceiver.unRegisterReceiver(Objects.requireNonNull(activity));
    }

    @Override
    public void onNetDisconnected() {
        // 显示网络错误提示视图
        if (mNetErrorView != null) mNetErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {
        // 隐藏网络错误提示视图
        if (mNetErrorView != null) mNetErrorView.setVisibility(View.GONE);
        // This runs on every reconnect, even for a tab that is not visible.
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // 尚未初始化时不往下进行
        if (!isInit) {
            return;
        }
        if (isVisibleToUser) {
            // 判断网络是否连接可用
            if (!NetworkUtils.isAvailable()) {
                if (mNetErrorView != null) mNetErrorView.setVisibility(View.VISIBLE);
            } else {
                // 隐藏网络错误提示视图
                if (mNetErrorView != null) mNetErrorView.setVisibility(View.GONE);
            }
            // This runs on every visible hint, whether or not the network is available.
            visibleLoadData();
        }
    }

    protected abstract View setNetErrorView();

    protected abstract void visibleLoadData();

}
