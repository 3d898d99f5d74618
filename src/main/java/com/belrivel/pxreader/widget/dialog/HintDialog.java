package com.belrivel.pxreader.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belrivel.pxreader.R;
import com.brisafen.support.widget.dialog.BaseDialog;

/**
 * Two-button confirm dialog. The title and hint text are kept from the constructor and written
 * into the layout in initView, and each button reports to an optional OnClickListener before
 * closing.
 */
public class HintDialog extends BaseDialog {

    private String mTitle, mHint;
    private OnClickListener mListener;



    /**
     * May be set before or after showing, since the click handlers read the field at tap time.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public HintDialog(Context context, String title, String hint) {
        super(context);
        mTitle = title;
        mHint = hint;
        setView(R.layout.dialog_tip_layout);
        width(0.8f);
        gravity(Gravity.CENTER);
    }

    /**
     * Writes the title and hint captured in the constructor, then wires the buttons.
     */
    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        tvTitle.setText(mTitle);
        tvContent.setText(mHint);
        initListener();
    }

    private void initListener() {
        getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, the buttons just close the dialog.
                if (mListener != null) {
                    mListener.onConfirm();
                }
                dismiss();
            }
        });
        getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            }
        });
    }

    /**
     * Callback for the two buttons. Exactly one method runs per tap, before the dialog is
     * dismissed.
     */
    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }
}
