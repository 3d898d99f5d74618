package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for what the ad SDKs draw (AnyThink/TopOn, ADSuyi, Google Mobile Ads): a plain "Ad"
 * panel. Full-screen ads show it in a dialog that reports shown, clicked (a tap on the panel) and
 * closed (its Close button or Back); in-place ads add it to a container. It earns nothing.
 */
public final class AdScreen {

    private AdScreen() {
    }

    /** Shows a full-screen ad over the activity. */
    public static Dialog show(Activity activity, Runnable shown, Runnable clicked, Runnable closed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(panel(activity, clicked), new LinearLayout.LayoutParams(-1, 0, 1f));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
        shown.run();
        return dialog;
    }

    /** An in-place ad: the panel, with a small close button when {@code closed} is given. */
    public static View inline(Context context, Runnable clicked, Runnable closed) {
        LinearLayout row = new LinearLayout(context);
        row.addView(panel(context, clicked), new LinearLayout.LayoutParams(0, -2, 1f));
        if (closed != null) {
            Button close = new Button(context);
            close.setText("×");
            close.setOnClickListener(v -> closed.run());
            row.addView(close);
        }
        return row;
    }

    private static TextView panel(Context context, Runnable clicked) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight(120);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF3949AB);
        ad.setOnClickListener(v -> clicked.run());
        return ad;
    }
}
