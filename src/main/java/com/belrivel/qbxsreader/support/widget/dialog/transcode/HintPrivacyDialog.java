/*
 * Shows a wrap-content dialog from hint_privacy_layout whose agree view forwards taps to the
 * registered listener's agree method. The view is found in the constructor, but its click handler
 * is attached only in initView. The tap does not dismiss the dialog, so the listener decides what
 * happens next.
 */
package com.belrivel.qbxsreader.support.widget.dialog.transcode;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qmin.novel.R;

import com.brisafen.support.widget.dialog.BaseDialog;

public class HintPrivacyDialog extends BaseDialog {

    private TextView agreeTv;
    private OnClickListener onClickListener;

    public HintPrivacyDialog(Context context) {
        super(context);
        setView(R.layout.hint_privacy_layout)
                .gravity(Gravity.CENTER)
                .width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT);

        agreeTv = (TextView) getView(R.id.agree_tv);
    }

    @Override
    protected void initView() {
        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing at all.
                if(onClickListener!=null){
                    onClickListener.agree();
                }
            }
        });
    }

    public void setOnClickDisagreeListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnClickListener {
        void agree();
    }
}
