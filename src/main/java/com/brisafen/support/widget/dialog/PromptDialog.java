/*
 * The constructor inflates the layout and finds the three text views, so the text and colour
 * setters work before the dialog is shown. The button listeners are set in initView, which runs on
 * first show.
 */
package com.brisafen.support.widget.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.brisafen.base.R;

/**
 * A message with a cancel (negative) and a confirm (positive) button; either closes the dialog,
 * then tells the callback.
 */
public class PromptDialog extends BaseDialog {

    public interface OnResultCallback {
        void onConfirm();

        void onCancel();
    }

    private final TextView mTvContent;
    private final TextView mTvNegative;
    private final TextView mTvPositive;
    private OnResultCallback mCallback;

    public PromptDialog(Activity activity) {
        super(activity);
        // The width is 80% of the screen's width, applied when BaseDialog.onCreate runs.
        setView(R.layout.dialog_prompt).width(0.8f);
        // The message set through setContent goes into the view with id tv_title.
        mTvContent = getView(R.id.tv_title);
        mTvNegative = getView(R.id.tv_cancel);
        mTvPositive = getView(R.id.tv_confirm);
    }

    @Override
    protected void initView() {
        mTvPositive.setOnClickListener(v -> {
            // Dismissing first closes the dialog even when no callback is set; the callback runs
            // after the dismiss call.
            dismiss();
            if (mCallback != null) {
                mCallback.onConfirm();
            }
        });
        // Only this button calls onCancel. Closing the dialog with back or an outside tap does not
        // call it.
        mTvNegative.setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onCancel();
            }
        });
    }

    public void setContent(CharSequence content) {
        mTvContent.setText(content);
    }

    public void setPositiveText(CharSequence text) {
        mTvPositive.setText(text);
    }

    public void setPositiveTextColor(int color) {
        mTvPositive.setTextColor(color);
    }

    public void setNegativeText(CharSequence text) {
        mTvNegative.setText(text);
    }

    public void setNegativeTextColor(int color) {
        mTvNegative.setTextColor(color);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mCallback = callback;
    }
}
