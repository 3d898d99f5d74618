package com.dalletia.bindingadapter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.dalletia.bindingadapter.itembindings.ItemLayoutRes

/**
 * What the binding adapters (RecyclerView, ListView, ViewPager) share: editing their items, and
 * making and binding an item's layout binding.
 */
interface BindingAdapterInterface<T : ItemLayoutRes> {
    fun reloadListView(list: List<T>?, isClear: Boolean)

    fun remove(position: Int)

    fun remove(item: T)

    fun add(item: T)

    fun add(position: Int, item: T)

    fun onCreateBinding(inflater: LayoutInflater, @LayoutRes layoutRes: Int, viewGroup: ViewGroup): ViewDataBinding

    fun onBindBinding(binding: ViewDataBinding, variableId: Int, @LayoutRes layoutRes: Int, position: Int, item: T)
}
