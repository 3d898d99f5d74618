package com.brisafen.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brisafen.support.utils.ImmersionUtils;

/**
 * Fragment base: inflates getContentView(), binds ButterKnife, calls initView() once the view
 * exists and loadData() once the fragment is both initialised and visible to the user (lazy
 * loading driven by setUserVisibleHint; a fragment outside a pager counts as visible).
 */
public abstract class AbstractFragment extends Fragment {

    protected Activity activity;
    protected View mRootView;
    /** True between the view's creation (after initView) and its destruction. */
    protected boolean isInit;
    /** True until the fragment is first shown with its view, when loadData runs. */
    protected boolean isFirstVisible = true;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            obtainIntentExtra(getArguments());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentView(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        if (isAddStatusBarHeightPaddingToRootView()) {
            mRootView.setPadding(mRootView.getPaddingLeft(),
                    mRootView.getPaddingTop() + ImmersionUtils.getStatusBarHeight(inflater.getContext()),
                    mRootView.getPaddingRight(), mRootView.getPaddingBottom());
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        isInit = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (isInit && isFirstVisible && getUserVisibleHint()) {
            isFirstVisible = false;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isFirstVisible = true;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /** Arguments handed to the fragment, read in onCreate. */
    protected void obtainIntentExtra(Bundle bundle) {
    }

    /** Whether the root view gets a top padding of the status bar's height. */
    public boolean isAddStatusBarHeightPaddingToRootView() {
        return true;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V getView(int viewId) {
        return mRootView == null ? null : (V) mRootView.findViewById(viewId);
    }

    public void startActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void loadData();
}
