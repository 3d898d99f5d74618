/*
 * Binds and clears the three annotated views of SearchHistoryFragment: the NestedScrollView and
 * both ranking title images, each looked up by id in the source view.
 */
package com.belrivel.qbxsreader.bookshelf.search.searchhistory;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
    private SearchHistoryFragment target;

    public SearchHistoryFragment_ViewBinding(SearchHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or the view has the wrong type, and
        // names the field in its message.
        target.mRvRecordList = Utils.findRequiredViewAsType(source, R.id.mRvRecordList, "field 'mRvRecordList'", NestedScrollView.class);
        target.mIvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'mIvHotTitle'", ImageView.class);
        target.mIvCollectTitle = Utils.findRequiredViewAsType(source, R.id.tv_collect_title, "field 'mIvCollectTitle'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchHistoryFragment target = this.target;
        // A second unbind throws, because the first one nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRecordList = null;
        target.mIvHotTitle = null;
        target.mIvCollectTitle = null;
    }
}
