/*
 * Looks up the fragment's four bound views in a given root view and assigns them to its fields;
 * unbind sets those fields back to null and can run only once.
 */
package com.belrivel.qbxsreader.classify.tab.child;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

import com.brisafen.support.widget.MySmartRefreshLayout;

public class TabClassifyChildFragment_ViewBinding implements Unbinder {
    private TabClassifyChildFragment target;

    public TabClassifyChildFragment_ViewBinding(TabClassifyChildFragment target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name when the id is missing or the view has
        // another type.
        target.mRvBookList = Utils.findRequiredViewAsType(source, R.id.data_recycle, "field 'mRvBookList'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
        target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    }

    @Override
    public void unbind() {
        TabClassifyChildFragment target = this.target;
        // The target is cleared on the first unbind, so a second call fails here instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvBookList = null;
        target.mSmartRefreshLayout = null;
        target.llCategory = null;
        target.tvCategory = null;
    }
}
