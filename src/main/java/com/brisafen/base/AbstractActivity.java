/*
 * Base activity that fixes the order of screen setup for subclasses. onCreate applies the stored
 * language, sets the layout from getContentViewId, binds ButterKnife views, makes the status bar
 * transparent, and then calls initView and initData. onPostCreate adjusts the status bar again
 * according to two overridable flags and, by default, moves the content frame below it.
 * showLoading and dismissLoading share one lazily created loading dialog, which onDestroy releases
 * together with the view bindings. Static helpers build explicit intents to start other
 * activities, with optional extras or a request code.
 */
package com.brisafen.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brisafen.support.utils.ImmersionUtils;
import com.brisafen.support.utils.Store;
import com.brisafen.support.utils.ThemeUtil;
import com.brisafen.support.widget.dialog.LoadingDialog;

public abstract class AbstractActivity extends AppCompatActivity {

    private Unbinder mUnbinder;
    protected ViewGroup mRootLayout;
    protected LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeAppLanguage();
        if (getContentViewId() != 0) {
            setContentView(getContentViewId());
        }
        mRootLayout = findViewById(android.R.id.content);
        // Binding must come after setContentView so the annotated views exist; the Unbinder is
        // kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
        ThemeUtil.setStatusBarTransparent(this, true, false);
        // initView runs before initData, and both run after binding, so subclasses can use bound
        // fields in either one.
        initView();
        initData();
        changeAppLanguage();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        /*
         *全透明状态栏,并且去掉黑色半透明状态栏蒙板
         */
        if (isTransparentStatusBar()) {
            ImmersionUtils.setTransparentStatusBar(this);
        }
        /*
         *半透明状态栏
         */
        if (mRootLayout!=null) {
            if (isSetHalfTransparentStatusBar()  ) {
                ImmersionUtils.setTransparentStatusBar(this);
                // 0x30000000 is black at alpha 0x30 (48 of 255, about 19%), so the bar gets a
                // light dark tint.
                ImmersionUtils.setTranslucentStatusBarBackground(this, 0x30000000);
                int statusBarHeight = ImmersionUtils.getStatusBarHeightWithTranslucentStatus(this);
                // The bar is now drawn over the window, so the content frame is pushed down by the
                // status bar height as a top margin; layout params without margin support are left
                // unchanged.
                ViewGroup.LayoutParams layoutParams = mRootLayout.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = statusBarHeight;
                }
            }
        }
    }
    public void changeAppLanguage() {
        Store.instance().switchLanguage(this);
    }

    /**
     * 获取当前的状态栏，子类可重写这个方法以达到改变状态栏的效果
     * 返回true为全透明状态栏
     */
    protected boolean isTransparentStatusBar() {
        return false;
    }
    /**
     * 半透明状态栏
     */
    protected boolean isSetHalfTransparentStatusBar() {
        return true;
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * This is read only when a loading dialog is created, so an override applies to the next
     * dialog made after dismissLoading.
     */
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        // Dismissing here keeps the dialog from staying attached to the destroyed activity's
        // window.
        dismissLoading();

    }

    protected void showLoading() {
        // No dialog is shown for an activity that is already finishing, because its window is
        // going away.
        if (isFinishing()) {
            return;
        }

        // The dialog is created once and reused until dismissLoading clears it; touches outside it
        // never cancel it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            // 能否取消要看子类是否有重写，默认是可以取消的
            mLoadingDialog.setCanceled(isCancelable());
            mLoadingDialog.setTouchOutSideCanceled(false);
        }
        if (null != mLoadingDialog) {
            // Repeated calls while the dialog is visible do nothing.
            if (!mLoadingDialog.isShowing()) {
               mLoadingDialog.show();
            }
        }

    }

    protected void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Clearing the field makes the next showLoading build a new dialog.
            mLoadingDialog = null;
        }
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V getView(int viewId) {
        // The cast is unchecked, so a wrong V fails with a ClassCastException where the result is
        // assigned, not here.
        return (V) findViewById(viewId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V extends View> V findViewById(int id) {
        return (V) super.findViewById(id);
    }

    //页面的跳转--------------------------------------------------------------------------------------------start


    /**
     * 支持activity跳转
     */
    public static void startActivity(Context context, Class<?> cls) {
        // Each helper sets the target class explicitly on an empty intent.
        Intent intent = new Intent();
        intent.setClass(context, cls);
        context.startActivity(intent);
    }

    /**
     * 带bundle跳转
     */
    public static void startActivity(Context context, Bundle b,
                                     Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * 带bundle及返回data取值跳转
     */
    public static void startActivity(Activity context, Bundle b, Class<?> cls,
                                     int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        intent.putExtras(b);
        // The result comes back to the given activity's onActivityResult with this requestCode.
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 带返回data取值跳转
     */
    public static void startActivity(Activity context, Class<?> cls,
                                     int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        context.startActivityForResult(intent, requestCode);
    }

    //--------------------------------------------------------------------------------------------end


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
