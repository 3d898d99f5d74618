/*
 * Wires the classify fragment's views into its fields and attaches a debounced click on the search
 * icon that calls onSearch. unbind reverses this: it nulls the fields and detaches the click
 * listener through the view kept in view7f0902ff. A second call to unbind throws.
 */
package com.belrivel.qbxsreader.classify.tab;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

public class TabClassifyFragment_ViewBinding implements Unbinder {
    private TabClassifyFragment target;

    private View view7f0902ff;

    public TabClassifyFragment_ViewBinding(final TabClassifyFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another class, makes binding fail
        // here instead of leaving a null field.
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rgTab, "field 'rgTab'", RadioGroup.class);
        target.rbFirst = Utils.findRequiredViewAsType(source, R.id.rbFirst, "field 'rbFirst'", RadioButton.class);
        target.rbSecond = Utils.findRequiredViewAsType(source, R.id.rbSecond, "field 'rbSecond'", RadioButton.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onSearch'");
        view7f0902ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
    }

    @Override
    public void unbind() {
        TabClassifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released, which is what the check above tests
        // on a repeat call.
        this.target = null;

        target.rgTab = null;
        target.rbFirst = null;
        target.rbSecond = null;
        target.viewPager = null;

        view7f0902ff.setOnClickListener(null);
        view7f0902ff = null;
    }
}
