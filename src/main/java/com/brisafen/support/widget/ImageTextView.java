package com.brisafen.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.brisafen.base.R;

/**
 * Text with a compound image (android:drawableTop/Left...) that has a checked state: checked, it
 * is selected (so state_selected drawables and colours apply) and shows app:itv_checkedText
 * when given.
 */
public class ImageTextView extends AppCompatTextView {

    private CharSequence mNormalText;
    private CharSequence mCheckedText;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        mCheckedText = a.getText(R.styleable.ImageTextView_itv_checkedText);
        a.recycle();
        mNormalText = getText();
    }

    public void setCheck(boolean checked) {
        setSelected(checked);
        if (mCheckedText != null) {
            setText(checked ? mCheckedText : mNormalText);
        }
    }
}
