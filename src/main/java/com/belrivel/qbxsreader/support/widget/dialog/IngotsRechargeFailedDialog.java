/*
 * Shows a centred failure dialog from the dialog_ingotsrecharge_failed layout with two actions.
 * The refresh button dismisses and then calls onRefresh on the callback if one is set. The close
 * icon only dismisses, so callers hear nothing in that case.
 */
package com.belrivel.qbxsreader.support.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import cn.qmin.novel.R;

import com.brisafen.support.widget.dialog.BaseDialog;

public class IngotsRechargeFailedDialog extends BaseDialog {

    private OnResultCallback mOnResultCallback;

    public IngotsRechargeFailedDialog(Context context) {
        super(context);
        setView(R.layout.dialog_ingotsrecharge_failed)
                .gravity(Gravity.CENTER)
                .width(0.73333335f)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT);

        getView(R.id.tv_refresh).setOnClickListener(v -> {
            dismiss();
            if (mOnResultCallback != null) {
                mOnResultCallback.onRefresh();
            }
        });

        getView(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    /**
     * A later call replaces the earlier callback, and null turns the refresh notification off.
     */
    public void setOnResultCallback(OnResultCallback onResultCallback) {
        mOnResultCallback = onResultCallback;
    }

    @Override
    protected void initView() {

    }

    public interface OnResultCallback {
        void onRefresh();
    }
}
