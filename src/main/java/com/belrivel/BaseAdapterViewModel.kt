package com.belrivel

import android.app.Application
import android.view.View

import androidx.annotation.LayoutRes
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil

import com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter
import com.dalletia.bindingadapter.itembindings.ItemBinding
import com.dalletia.bindingadapter.itembindings.ItemLayoutRes

/**
 * A view model whose screen shows a list: the layout binds [items] to a RecyclerView through
 * [adapter], [itemBinding] (each item view model set as variable [variableId] of [itemLayoutId])
 * and [diffItemCallback], and hands item clicks to [onItemClick].
 */
abstract class BaseAdapterViewModel<VM : ItemLayoutRes>(
    variableId: Int,
    @LayoutRes itemLayoutId: Int,
    application: Application? = null
) : ThemeViewModel(application), BindingRecyclerViewAdapter.OnBindingItemClickListener<VM> {

    /** The item view models the list shows. */
    val items = MutableLiveData<MutableList<VM>>()

    val itemBinding: ItemBinding<VM> = ItemBinding.of(variableId, itemLayoutId)

    val adapter = BindingRecyclerViewAdapter<VM>()

    /** Items are the same view model objects; a new list diffs against the shown one. */
    val diffItemCallback = object : DiffUtil.ItemCallback<VM>() {
        override fun areItemsTheSame(oldItem: VM, newItem: VM) = oldItem === newItem

        override fun areContentsTheSame(oldItem: VM, newItem: VM) = oldItem === newItem
    }

    override fun onItemClick(adapter: BindingRecyclerViewAdapter<VM>, view: View, item: VM, position: Int) {
    }
}
