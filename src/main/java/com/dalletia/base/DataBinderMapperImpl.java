/*
 * Maps this module's layouts to their binding classes for the data-binding runtime. getDataBinder
 * checks the layout id first and then the root view's tag. getLayoutId goes the other way, from
 * tag to layout id, and convertBrIdToString names the two variable ids. collectDependencies adds
 * the base-adapters mapper, so its bindings are found as well.
 */
package com.dalletia.base;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletia.base.databinding.DialogBaseConfirmBindingImpl;
import com.dalletia.base.databinding.LayoutTitleContainerBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * The binding mapper of com.dalletia.base (written by hand: no data-binding compiler runs here):
 * its two processed layouts and its BR names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A known layout whose root tag is not exactly "layout/<name>_0" throws. A layout id this
        // mapper does not know returns null.
        if (layoutId == R.layout.layout_title_container) {
            if ("layout/layout_title_container_0".equals(tag)) return new LayoutTitleContainerBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for layout_title_container is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.dialog_base_confirm) {
            if ("layout/dialog_base_confirm_0".equals(tag)) return new DialogBaseConfirmBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for dialog_base_confirm is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/layout_title_container_0".equals(tag)) return R.layout.layout_title_container;
        if ("layout/dialog_base_confirm_0".equals(tag)) return R.layout.dialog_base_confirm;
        // Any other tag gives 0, null included, because equals is called on the literal.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Any BR id other than these two gives null.
        return id == BR._all ? "_all" : id == BR.viewModel ? "viewModel" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
