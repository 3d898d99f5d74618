/*
 * Connects BookChapterListFragment's bound fields to views found under the given root and sends
 * clicks on the sort button to onChangeChapterSort. unbind clears every field and removes the
 * click listener. Because target is nulled first, calling unbind a second time throws
 * IllegalStateException.
 */
package com.belrivel.qbxsreader.bookshelf.chapterlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

import com.brisafen.support.widget.ImageTextView;
import com.brisafen.support.widget.MySmartRefreshLayout;
import com.brisafen.support.widget.TitleBar;

public class BookChapterListFragment_ViewBinding implements Unbinder {

    private BookChapterListFragment target;

    private View chapterSortView;

    public BookChapterListFragment_ViewBinding(BookChapterListFragment target, View source) {
        this.target = target;

        View view;
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
        target.mTvBookState = Utils.findRequiredViewAsType(source, R.id.tv_book_state, "field 'mTvBookState'", TextView.class);
        // The sort button is looked up once as a plain View so the same instance can be cast into
        // the field and also receive the click listener; the error text names both uses.
        view = Utils.findRequiredView(source, R.id.mItvChapterSort, "field 'mItvChapterSort' and method 'onChangeChapterSort'");
        target.mItvChapterSort = Utils.castView(view, R.id.mItvChapterSort, "field 'mItvChapterSort'", ImageTextView.class);
        // Kept in a field so unbind can still remove the listener after the fragment's own field
        // has been nulled.
        chapterSortView = view;
        // The debouncing listener drops repeat clicks that come in too fast, so a double tap does
        // not reverse the order twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onChangeChapterSort();
            }
        });
        target.mRvChapterList = Utils.findRequiredViewAsType(source, R.id.mRvChapterList, "field 'mRvChapterList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookChapterListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mTitleBar = null;
        target.mTvBookState = null;
        target.mItvChapterSort = null;
        target.mRvChapterList = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        chapterSortView.setOnClickListener(null);
        chapterSortView = null;
    }
}
