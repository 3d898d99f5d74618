/*
 * Connects the profile screen's birthday row and log-out button to onBirthday and onLogOut, and
 * disconnects them in unbind. Each view is looked up by id and must exist. Clicks pass through
 * DebouncingOnClickListener, so quick repeats are dropped. No activity fields are injected here;
 * the activity finds its other views itself with findViewById.
 */
package com.belrivel.qbxsreader.mine.personalinformation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {

    private PersonalInformationActivity target;

    private View rlBirthdayView;
    private View tvLogOutView;


    @UiThread
    public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onBirthday'");
        rlBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBirthday();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_log_out, "method 'onLogOut'");
        tvLogOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogOut();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target makes a second unbind throw.
        target = null;


        // Clearing the listeners stops the two views from keeping a reference to the activity.
        rlBirthdayView.setOnClickListener(null);
        rlBirthdayView = null;
        tvLogOutView.setOnClickListener(null);
        tvLogOutView = null;

    }
}
