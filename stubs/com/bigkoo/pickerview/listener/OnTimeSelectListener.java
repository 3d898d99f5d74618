/*
 * Replacement for Android-PickerView's date listener (com.bigkoo.pickerview, not served here),
 * written from the app's callers: told the picked date when the picker's submit button is tapped.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
