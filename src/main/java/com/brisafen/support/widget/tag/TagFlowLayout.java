/*
 * setAdapter hooks buildTags into the adapter's change callback and builds the tags at once. Every
 * later notifyDataChanged or setNewData then throws all tag views away and asks the adapter for
 * new ones. An adapter holds only one callback, so it drives only the layout it was last given to.
 */
package com.brisafen.support.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout filled from a TagAdapter, with a click listener per tag.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> mAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.setOnDataChanged(this::buildTags);
        buildTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    private void buildTags() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View tag = tagView(mAdapter, i);
            final int position = i;
            // Each listener keeps the position it had at build time. That position stays right
            // because any data change rebuilds all tags.
            tag.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    private <T> View tagView(TagAdapter<T> adapter, int position) {
        // This typed helper binds the wildcard adapter's item type, so getItem's result can be
        // passed to getView.
        return adapter.getView(this, position, adapter.getItem(position));
    }
}
