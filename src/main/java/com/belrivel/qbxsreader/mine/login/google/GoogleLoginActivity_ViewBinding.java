/*
 * Injects the activity's four view fields and wires the two agreement links to onUserXy and
 * onYsXy. The constructor finds each view by id, failing if one is missing, and keeps the link
 * views so their listeners can be removed later. Link clicks pass through
 * DebouncingOnClickListener. unbind clears the fields and listeners, and it may be called only
 * once.
 */
package com.belrivel.qbxsreader.mine.login.google;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

public class GoogleLoginActivity_ViewBinding implements Unbinder {

    private GoogleLoginActivity target;

    private View tvUserXyView;
    private View tvYsXyView;

    @UiThread
    public GoogleLoginActivity_ViewBinding(GoogleLoginActivity target) {
        // This form searches the window's whole decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoogleLoginActivity_ViewBinding(final GoogleLoginActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from source. The description string names
        // the field or method in that error.
        target.mFaceBookLogin = Utils.findRequiredView(source, R.id.ll_facebook_login, "field 'mFaceBookLogin'");
        target.mGoogleLogin = Utils.findRequiredView(source, R.id.ll_google_login, "field 'mGoogleLogin'");
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_xy, "field 'checkBox'", AppCompatCheckBox.class);
        target.mClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mClose'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_user_xy, "method 'onUserXy'");
        tvUserXyView = view;
        // The debouncing listener drops rapid repeat clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserXy();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ys_xy, "method 'onYsXy'");
        tvYsXyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYsXy();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Takes a local copy and then nulls the field, so a second call sees null and throws.
        GoogleLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFaceBookLogin = null;
        target.mGoogleLogin = null;
        target.checkBox = null;
        target.mClose = null;

        // Removing the listeners stops the link views from keeping a reference to the activity.
        tvUserXyView.setOnClickListener(null);
        tvUserXyView = null;
        tvYsXyView.setOnClickListener(null);
        tvYsXyView = null;
    }
}
