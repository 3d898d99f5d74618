/*
 * Adapts an AsyncPagedListDiffer that feeds the given adapter to the List interface, so paged
 * items can be read by index. update hands a new PagedList to the differ. Size and get go through
 * the differ, and the other lookups delegate to its current list, with empty results until a list
 * is submitted.
 */
package com.dalletia.bindingadapter.collections

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil

import com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter
import com.dalletia.bindingadapter.itembindings.ItemLayoutRes

import java.util.AbstractList

/**
 * 分页、异步计算、差异更新的可变列表
 */
class AsyncDiffPagedList<T : ItemLayoutRes>(adapter: BindingRecyclerViewAdapter<T>, callback: DiffUtil.ItemCallback<T>) : AbstractList<T>() {

    private val differ: AsyncPagedListDiffer<T> = AsyncPagedListDiffer(adapter, callback)

    override val size: Int
        get() = differ.itemCount

    override fun removeAt(i: Int): T {
        return super.removeAt(i)
    }

    public fun update(newItems: PagedList<T>) {
        differ.submitList(newItems)
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): T {
        // getItem also asks the paged list to load around this index, so reading items by position
        // drives page loading.
        return differ.getItem(index) as T
    }

    override fun indexOf(element: T): Int {
        val currentList = differ.currentList
        // Returns -1 while no list is loaded, the same as for an element that is not found.
        return currentList?.indexOf(element) ?: -1
    }

    override fun lastIndexOf(element: T): Int {
        val currentList = differ.currentList
        return currentList?.lastIndexOf(element) ?: -1
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        return differ.currentList?.subList(fromIndex, toIndex) ?: mutableListOf()
    }

    override fun hashCode(): Int {
        return differ.currentList?.hashCode() ?: 0
    }

    /**
     * Compares the loaded paged lists; a wrapper with no list yet is equal only to itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AsyncDiffPagedList<*>
                && differ.currentList != null
                && differ.currentList == other.differ.currentList
    }

    override fun listIterator(index: Int): MutableListIterator<T> {
        // With no list, the inherited iterator walks size and get, so it yields no elements
        // because size is 0.
        return differ.currentList?.listIterator(index) ?: super.listIterator(index)
    }
}
