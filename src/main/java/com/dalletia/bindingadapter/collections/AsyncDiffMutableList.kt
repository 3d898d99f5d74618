/*
 * Wraps an AsyncListDiffer that feeds the given adapter, so the adapter can read its items through
 * the MutableList interface while changes are diffed off the main thread. Whole-list replacement
 * goes through update, and single inserts go through add. Reads come from the differ's current
 * list, which changes only once a submitted list has been published.
 */
package com.dalletia.bindingadapter.collections

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil

import com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter
import com.dalletia.bindingadapter.itembindings.ItemLayoutRes

/**
 * 异步计算、差异更新的可变列表
 */
class AsyncDiffMutableList<T : ItemLayoutRes>(adapter: BindingRecyclerViewAdapter<T>, callback: DiffUtil.ItemCallback<T>) : AbstractMutableList<T>() {

    private val differ: AsyncListDiffer<T> = AsyncListDiffer(adapter, callback)

    fun update(newItems: List<T>) {
        differ.submitList(newItems)
    }

    override val size: Int
        get() = differ.currentList.size

    override fun add(index: Int, element: T) {
        // The copy is needed because the differ skips a list that is the same instance it already
        // holds. Until the diff result is applied, size and get keep returning the old items.
        differ.submitList(differ.currentList.toMutableList().apply { add(index, element) })
    }

    override fun get(index: Int): T {
        return differ.currentList[index]
    }

    override fun removeAt(index: Int): T {
        return differ.currentList.removeAt(index)
    }

    override fun set(index: Int, element: T): T {
        return differ.currentList.set(index, element)
    }

    override fun indexOf(element: T): Int {
        return differ.currentList.indexOf(element)
    }

    override fun lastIndexOf(element: T): Int {
        return differ.currentList.lastIndexOf(element)
    }

    override fun listIterator(): MutableListIterator<T> {
        return differ.currentList.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<T> {
        return differ.currentList.listIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        return differ.currentList.subList(fromIndex, toIndex)
    }
}
