/*
 * Frame layout that shows either its EmptyRecyclerView child or its other child, depending on
 * whether the list's adapter has items. On every layout pass it finds its children, registers
 * itself as the list's empty listener, and reapplies the last stored empty state.
 */
package com.belrivel.qbxsreader.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 内部包含两个View，一个是[EmptyRecyclerView]，另一个为空时显示的View。
 */
class EmptyRecyclerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    EmptyRecyclerView.EmptyChangedListener {

    private var isEmpty: Boolean = false
    private var recyclerView: EmptyRecyclerView? = null
    private var emptyView: View? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Throws only with more than two children; with one child, either the empty view or the
        // list stays null.
        if (childCount > 2) {
            throw RuntimeException("Must have two children")
        }
        (0 until childCount).forEach { index ->
            val child: View = getChildAt(index)
            if (child is EmptyRecyclerView) {
                recyclerView = child
                recyclerView?.emptyChangedListener = this
            } else {
                // Any child that is not an EmptyRecyclerView becomes the empty view.
                emptyView = child
            }
        }
        // Reapplies the stored state in case the adapter reported before the children were found.
        onEmptyStateChanged(isEmpty)
    }

    override fun onEmptyStateChanged(isEmpty: Boolean) {
        this.isEmpty = isEmpty
        // Visibility is toggled only once an empty view exists; until then the state is just
        // stored.
        emptyView?.let {
            it.visibility = if (isEmpty) View.VISIBLE else View.GONE
            recyclerView?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
    }
}
