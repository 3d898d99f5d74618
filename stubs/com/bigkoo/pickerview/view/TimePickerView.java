/*
 * Replacement for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served here),
 * written from the app's callers: a bottom dialog with a Cancel/OK bar over three wheels (year,
 * month, day). It opens on the last picked date (today at first); OK hands the date to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * Unlike Android-PickerView, which draws its own wheels and by default lays them over the
 * activity's content rather than in a dialog, this stub puts three framework NumberPickers in a
 * Dialog and has no hour, minute or year-range options.
 */
public class TimePickerView {

    private final TimePickerBuilder builder;
    private final Calendar selected = Calendar.getInstance();
    private Dialog dialog;
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
    }

    public void show() {
        if (dialog == null) dialog = createDialog();
        year.setValue(selected.get(Calendar.YEAR));
        month.setValue(selected.get(Calendar.MONTH) + 1);
        updateDays();
        day.setValue(selected.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(builder.context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = button(android.R.string.cancel, builder.cancelColor);
        cancel.setOnClickListener(v -> d.dismiss());
        View space = new View(builder.context);
        TextView submit = button(android.R.string.ok, builder.submitColor);
        submit.setOnClickListener(v -> {
            selected.set(year.getValue(), month.getValue() - 1, day.getValue(), 0, 0, 0);
            selected.set(Calendar.MILLISECOND, 0);
            d.dismiss();
            builder.listener.onTimeSelect(new Date(selected.getTimeInMillis()), null);
        });
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(builder.context);
        wheels.setGravity(Gravity.CENTER);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The year wheel ends a hundred years past the current year; the library's default range
        // instead ends at a fixed year.
        year = wheel(wheels, 1900, thisYear + 100);
        month = wheel(wheels, 1, 12);
        day = wheel(wheels, 1, 31);
        NumberPicker.OnValueChangeListener days = (p, oldValue, newValue) -> updateDays();
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
        root.addView(wheels);

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView button(int text, int color) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        int pad = Math.round(12 * builder.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max) {
        NumberPicker picker = new NumberPicker(builder.context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Keeps the day wheel within the picked month's length. */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
