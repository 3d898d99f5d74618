/*
 * Binds the fragment's four view fields to views found by id in the given root view. The
 * ButterKnife helpers used here throw if a view is missing or has the wrong type. unbind clears
 * those fields and the target reference, so a second call to unbind throws IllegalStateException.
 */
package com.belrivel.qbxsreader.bookshelf.search.searchresult;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

import com.brisafen.support.widget.MySmartRefreshLayout;

public class SearchResultFragment_ViewBinding implements Unbinder {

    private SearchResultFragment target;


    public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
        this.target = target;

        target.mRvSearchList = Utils.findRequiredViewAsType(source, R.id.mRvSearchList, "field 'mRvSearchList'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
        // mLayoutEmpty is declared as a plain View, so no type is checked for it.
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
        target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later call fails the check above.
        this.target = null;

        target.mRvSearchList = null;
        target.mSmartRefreshLayout = null;
        target.mLayoutEmpty = null;
        target.mRvRecommend = null;
    }
}
