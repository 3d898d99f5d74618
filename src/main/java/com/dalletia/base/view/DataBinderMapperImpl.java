/*
 * Maps the progress dialog layout to DialogProgressBarBinding. getDataBinder returns null for any
 * other layout id, builds the binding when the root's tag is "layout/dialog_progress_bar_0" and
 * throws otherwise. getLayoutId maps that tag back to the layout id and any other tag to 0.
 */
package com.dalletia.base.view;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletia.base.R;
import com.dalletia.base.view.databinding.DialogProgressBarBinding;

/**
 * The binding mapper of com.dalletia.base.view (written by hand: no data-binding compiler runs
 * here): the progress dialog's processed layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.dialog_progress_bar) return null;
        if ("layout/dialog_progress_bar_0".equals(view.getTag())) return new DialogProgressBarBinding(component, view);
        throw new IllegalArgumentException("The tag for dialog_progress_bar is invalid. Received: " + view.getTag());
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/dialog_progress_bar_0".equals(tag) ? R.layout.dialog_progress_bar : 0;
    }
}
