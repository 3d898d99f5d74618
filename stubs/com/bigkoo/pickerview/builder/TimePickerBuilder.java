/*
 * Replacement for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview, not served here),
 * written from the app's callers: collects the listener and the top bar's colours and text size,
 * and builds the TimePickerView dialog.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener listener;
    public int titleBgColor = Color.parseColor("#FFF5F5F5");
    public int cancelColor = Color.parseColor("#FF057DFF");
    public int submitColor = Color.parseColor("#FF057DFF");
    /** Text size of the cancel and submit buttons, in sp. */
    public int subCalSize = 17;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public TimePickerBuilder setSubCalSize(int sp) {
        subCalSize = sp;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
