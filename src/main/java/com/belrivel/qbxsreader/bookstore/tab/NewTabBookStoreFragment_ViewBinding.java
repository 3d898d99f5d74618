/*
 * Wires the fragment's annotated views and its search click handler to the inflated layout, and
 * clears them again on unbind. The constructor looks up every view as a required view, and unbind
 * nulls the same fields.
 */
package com.belrivel.qbxsreader.bookstore.tab;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

public class NewTabBookStoreFragment_ViewBinding implements Unbinder {

    private NewTabBookStoreFragment target;

    /**
     * Kept so that unbind can detach the click listener from the search icon it was set on.
     */
    private View ivSearchView;

    public NewTabBookStoreFragment_ViewBinding(final NewTabBookStoreFragment target, View source) {
        this.target = target;

        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rgTab, "field 'rgTab'", RadioGroup.class);
        target.rbFirst = Utils.findRequiredViewAsType(source, R.id.rbFirst, "field 'rbFirst'", RadioButton.class);
        target.rbSecond = Utils.findRequiredViewAsType(source, R.id.rbSecond, "field 'rbSecond'", RadioButton.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onSearch'");
        ivSearchView = view;
        // The debouncing listener drops rapid repeat taps, so one tap opens SearchActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearch();
            }
        });

    }

    @Override
    public void unbind() {
        NewTabBookStoreFragment target = this.target;
        // unbind may run only once per binding; the second call throws because target was nulled
        // by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgTab = null;
        target.rbFirst = null;
        target.rbSecond = null;
        target.viewPager = null;
        // Removing the listener drops its reference to the fragment, so the view no longer holds
        // the fragment after unbinding.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;

    }
}
