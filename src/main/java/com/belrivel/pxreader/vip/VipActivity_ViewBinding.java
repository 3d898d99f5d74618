/*
 * Connects VipActivity's view fields to views found under a source view and routes clicks on the
 * two join buttons to onJoinVip; unbind reverses all of it. Both click targets get a debouncing
 * listener, so rapid repeat taps do not start several orders.
 */
package com.belrivel.pxreader.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.pxreader.R;
import com.brisafen.support.widget.TitleBar;

public class VipActivity_ViewBinding implements Unbinder {
    private VipActivity target;

    private View view6bc7;

    private View view148d;

    public VipActivity_ViewBinding(VipActivity target) {
        // With no explicit source, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or the view has the wrong type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
        target.mSkuRv = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'mSkuRv'", RecyclerView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvVipTime'", TextView.class);
        // tv_vip is both a field and a click target, so it is found once, cast for the field and
        // kept in view6bc7 for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_vip, "field 'mTvVipBt' and method 'onJoinVip'");
        target.mTvVipBt = Utils.castView(view, R.id.tv_vip, "field 'mTvVipBt'", TextView.class);
        view6bc7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJoinVip();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_join_vip, "method 'onJoinVip'");
        view148d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJoinVip();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, since target is cleared on the first.
        VipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mSkuRv = null;
        target.mTvName = null;
        target.mTvVipTime = null;
        target.mTvVipBt = null;

        // Removing the listeners drops the references from the views back to the activity.
        view6bc7.setOnClickListener(null);
        view6bc7 = null;
        view148d.setOnClickListener(null);
        view148d = null;
    }
}
