/*
 * Its only content is a ProgressBar built in code, and it uses the same style as BaseDialog. The
 * two setters forward to Dialog's cancel settings.
 */
package com.brisafen.support.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.brisafen.base.R;

/**
 * A spinning progress indicator over the screen while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        setContentView(new ProgressBar(context));
    }

    public void setCanceled(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setTouchOutSideCanceled(boolean canceled) {
        setCanceledOnTouchOutside(canceled);
    }
}
