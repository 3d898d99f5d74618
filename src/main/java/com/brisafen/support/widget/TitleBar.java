/*
 * Inflates a fixed layout into itself and keeps its four parts as fields. XML attributes fill them
 * in at construction, and the setters change them afterwards. The back view and the right-hand
 * view each have one click handler, which reads the listener field at tap time, so listeners can
 * be set or swapped after construction.
 */
package com.brisafen.support.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisafen.base.R;

/**
 * Title bar: back icon on the left, title in the middle, an optional text action on the right and
 * a divider line at the bottom. XML: app:tb_title, app:tb_rightText, app:tb_showBack. Without a
 * back listener, back finishes the hosting activity.
 */
public class TitleBar extends RelativeLayout {

    public interface OnBackClickListener {
        void onClickBack();
    }

    public interface OnChildClickListener {
        void onRightViewClick();
    }

    private final ImageView mIvBack;
    private final TextView mTvTitle;
    private final TextView mTvRight;
    private final View mDivider;
    private OnBackClickListener mOnBackClickListener;
    private OnChildClickListener mOnChildClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with true puts the layout's views inside the bar, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        // This is a minimum only: taller content can still make the bar taller than the dimension.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_bar_height));
        mIvBack = findViewById(R.id.ivTitleBarBack);
        mTvTitle = findViewById(R.id.tvTitleBarTitle);
        mTvRight = findViewById(R.id.tvTitleBarRight);
        mDivider = findViewById(R.id.vTitleBarDivider);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTvTitle.setText(a.getString(R.styleable.TitleBar_tb_title));
        // Read before recycle, since the TypedArray can't be used afterwards. The back icon stays
        // shown when tb_showBack is absent.
        String right = a.getString(R.styleable.TitleBar_tb_rightText);
        enableBack(a.getBoolean(R.styleable.TitleBar_tb_showBack, true));
        a.recycle();
        mTvRight.setText(right);
        // With no tb_rightText in XML, the right view takes no space at all.
        mTvRight.setVisibility(right == null ? GONE : VISIBLE);

        // A set listener replaces the default finish rather than running beside it. With neither a
        // listener nor an Activity context, a tap does nothing.
        mIvBack.setOnClickListener(v -> {
            if (mOnBackClickListener != null) {
                mOnBackClickListener.onClickBack();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        mTvRight.setOnClickListener(v -> {
            if (mOnChildClickListener != null) {
                mOnChildClickListener.onRightViewClick();
            }
        });
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public void setTitleViewAlpha(float alpha) {
        mTvTitle.setAlpha(alpha);
    }

    /**
     * Colours the whole bar, not only the title text.
     */
    public void setTitleBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setLeftBackRes(int resId) {
        mIvBack.setImageResource(resId);
    }

    public void enableBack(boolean enable) {
        mIvBack.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setVerticleDividerLineVisiable(boolean visible) {
        mDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        mOnBackClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }
}
