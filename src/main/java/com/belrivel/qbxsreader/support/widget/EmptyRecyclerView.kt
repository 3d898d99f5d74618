/*
 * RecyclerView that watches its adapter and tells a listener whether the adapter has zero items.
 * An observer re-checks after full changes, inserts and removes. Setting an adapter moves the
 * observer to the new adapter and checks at once.
 */
package com.belrivel.qbxsreader.support.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 根据Adapter是否有数据，通过[EmptyChangedListener]通知空白状态的变化。
 */
class EmptyRecyclerView(context: Context, attrs: AttributeSet?) : TouchRecyclerView(context, attrs) {
    var emptyChangedListener: EmptyChangedListener? = null

    /**
     * Range changes and moves are not observed, as they leave the item count unchanged.
     */
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            checkIfEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            checkIfEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkIfEmpty()
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Detaches from the old adapter first, so it stops triggering checks for this view.
        getAdapter()?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.also {
            it.registerAdapterDataObserver(observer)
        }
        checkIfEmpty()
    }

    private fun checkIfEmpty() {
        var isEmpty = false
        val adapter = getAdapter()
        // A null adapter counts as empty, as does an item count of 0.
        if (adapter == null || adapter.itemCount <= 0) {
            isEmpty = true
        }
        // Notifies on every check, even when the state has not changed.
        emptyChangedListener?.onEmptyStateChanged(isEmpty)
    }

    interface EmptyChangedListener {
        fun onEmptyStateChanged(isEmpty: Boolean)
    }
}
