/*
 * Builds a centred confirmation dialog from the dialog_prompt layout. Its content is five string
 * resources joined together, with the second and fourth drawn in a highlight colour. The
 * constructor looks up the three text views, styles them and stores the highlight colour before it
 * fills in the text, because the spans read that colour. Each button first dismisses the dialog
 * and then reports onConfirm or onCancel to the callback from setOnResultCallback, if one is set.
 */
package com.belrivel.qbxsreader.support.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qmin.novel.R;

import com.binaryfork.spanny.Spanny;
import com.brisafen.support.widget.dialog.BaseDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class DeleteAccountDialog extends BaseDialog {

    /**
     * Null until setOnResultCallback is called; both click handlers then skip the callback.
     */
    private OnResultCallback mCallback;

    private Context mContext;

    private TextView mTvTitle;

    private TextView mTvPositive;
    private TextView mTvNegative;

    private int paddingLR;
    private int paddingTB;

    private int lightTextColor;

    public DeleteAccountDialog(Activity context) {
        super(context);
        mContext = context;
        setView(R.layout.dialog_prompt)
                .gravity(Gravity.CENTER)
                .width(0.8f)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT);
        // dp2px turns 15 dp and 24 dp into pixels for the current screen density; they become the
        // horizontal and vertical padding around the content text.
        paddingLR = DensityUtil.dp2px(15);
        paddingTB = DensityUtil.dp2px(24);

        mTvPositive = mContentView.findViewById(R.id.tv_cancel);
        mTvNegative = mContentView.findViewById(R.id.tv_confirm);
        mTvTitle = mContentView.findViewById(R.id.tv_title);

        int red = Color.parseColor("#e5233f");

        mTvPositive.setTextColor(Color.parseColor("#030303"));

        mTvTitle.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);

        // Must be set before inflateContentText runs, since the spans read this field; while it is
        // still 0 the highlighted parts would get a fully transparent colour.
        lightTextColor = red;

        // TextView.setTextSize(float) takes sp, so all three views show 16sp text.
        mTvTitle.setTextSize(16);
        mTvPositive.setTextSize(16);
        mTvNegative.setTextSize(16);

        inflateContentText();
    }

    private void inflateContentText() {

        Spanny spanny = new Spanny(mContext.getString(R.string.delete_account_tip_1));
        // Only the second and fourth parts get a ForegroundColorSpan; the other three keep the
        // view's default text colour.
        spanny.append(mContext.getString(R.string.delete_account_tip_2), new ForegroundColorSpan(lightTextColor))
                .append(mContext.getString(R.string.delete_account_tip_3))
                .append(mContext.getString(R.string.delete_account_tip_4), new ForegroundColorSpan(lightTextColor))
                .append(mContext.getString(R.string.delete_account_tip_5));

        setContent(spanny);
        setPositiveText(mContext.getString(R.string.delete_account_confirm));
        setNegativeText(mContext.getString(R.string.delete_account_cancel));
        setContextTextGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    public void setPositiveText(String text) {
        mTvPositive.setText(text);
    }

    public void setNegativeText(String text) {
        mTvNegative.setText(text);
    }

    public void setContent(CharSequence content) {
        mTvTitle.setText(content);
    }

    public void setContentTextSize(int sizeInSp) {
        mTvTitle.setTextSize(sizeInSp);
    }

    public void setContextTextGravity(int gravity) {
        mTvTitle.setGravity(gravity);
    }

    @Override
    protected void initView() {
        mTvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so onConfirm runs while the dialog is
                // already closing.
                dismiss();
                if (mCallback != null) {
                    mCallback.onConfirm();
                }
            }
        });
        mTvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onCancel();
                }
            }
        });
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mCallback = callback;
    }

    public interface OnResultCallback {
        void onConfirm();

        void onCancel();
    }
}
