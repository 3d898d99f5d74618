/*
 * Shows a centred dialog from the dialog_earn_money layout whose only wired action is the close
 * icon, which dismisses it; initView adds nothing, so callers get no result.
 */
package com.belrivel.qbxsreader.support.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import cn.qmin.novel.R;

import com.brisafen.support.widget.dialog.BaseDialog;

public class EarnMoneyDialog extends BaseDialog {

    public EarnMoneyDialog(Context context) {
        super(context);
        setView(R.layout.dialog_earn_money)
                .gravity(Gravity.CENTER)
                .width(0.73333335f)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT);
        getView(R.id.iv_close).setOnClickListener(v->dismiss());
    }

    @Override
    protected void initView() {

    }
}
