/*
 * The chained setters only store their values in fields. Dialog runs onCreate the first time the
 * dialog is created or shown; it copies those values into the window's attributes and then calls
 * the subclass's initView. So setView and the layout setters must come before the first show.
 * Subclasses can look up views through getView as soon as setView has run.
 */
package com.brisafen.support.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import com.brisafen.base.R;

/**
 * Dialog built from a layout: setView inflates it into mContentView, and gravity, width (a share
 * of the screen's width, or pixels / MATCH_PARENT / WRAP_CONTENT), height and a window animation
 * are applied when it is first shown, when initView runs too.
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;
    protected View mContentView;
    private int mGravity = Gravity.CENTER;
    /**
     * Zero means no share is set, so mWidth decides the width.
     */
    private float mWidthScale;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mAnim;

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        mContext = context;
    }

    public BaseDialog setView(@LayoutRes int layoutId) {
        // Inflated without a parent, so the root's layout_width and layout_height are not applied;
        // the window size set in onCreate decides instead.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(mContentView);
        return this;
    }

    public BaseDialog gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /** A share of the screen's width, e.g. 0.8f. */
    public BaseDialog width(float scale) {
        mWidthScale = scale;
        return this;
    }

    /** Pixels, MATCH_PARENT or WRAP_CONTENT. */
    public BaseDialog width(int width) {
        // Clears any earlier share, so a pixel width set after a share takes effect.
        mWidthScale = 0;
        mWidth = width;
        return this;
    }

    public BaseDialog height(int height) {
        mHeight = height;
        return this;
    }

    public BaseDialog anim(int animStyle) {
        mAnim = animStyle;
        return this;
    }

    public void setCanceled(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setTouchOutSideCanceled(boolean canceled) {
        setCanceledOnTouchOutside(canceled);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) mContentView.findViewById(viewId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = mGravity;
            // With a share, the width comes from the screen: a screen 1080 px wide at 0.8f gives
            // 864 px.
            lp.width = mWidthScale > 0
                    ? (int) (getContext().getResources().getDisplayMetrics().widthPixels * mWidthScale) : mWidth;
            lp.height = mHeight;
            // Zero leaves whatever animation the window already has.
            if (mAnim != 0) {
                lp.windowAnimations = mAnim;
            }
            window.setAttributes(lp);
        }
        initView();
    }

    protected abstract void initView();
}
