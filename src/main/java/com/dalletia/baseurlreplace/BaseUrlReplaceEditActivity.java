/*
 * Builds its screen in code: a vertical column showing the formal base URL, a field prefilled with
 * the current replacement, and a save button. Saving trims the field, hands it to
 * BaseUrlReplaceSdk.replace, which stores it and tells the callback, and closes the screen, so an
 * emptied field clears the replacement.
 */
package com.dalletia.baseurlreplace;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalletia.base.R;

/**
 * Edits the base URL that requests for the formal one go to.
 */
public class BaseUrlReplaceEditActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseUrlReplaceSdk sdk = BaseUrlReplaceSdk.getInstance();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp of padding turned into pixels by the screen density; a density of 2.0 gives 32 px
        // on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView formal = new TextView(this);
        // Before the SDK's init this is null, and the label is then blank.
        formal.setText(sdk.getFormalBaseUrl());
        EditText input = new EditText(this);
        input.setHint(R.string.base_url_replace_hint);
        input.setText(sdk.getBaseUrl());
        Button save = new Button(this);
        save.setText(R.string.base_url_replace_save);
        save.setOnClickListener(v -> {
            sdk.replace(input.getText().toString().trim());
            finish();
        });
        layout.addView(formal);
        layout.addView(input);
        layout.addView(save);
        setContentView(layout);
    }
}
