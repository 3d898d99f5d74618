/*
 * Binding adapters that configure a RecyclerView from layout attributes. The two setAdapter
 * overloads, one for a PagedList and one for a List, reuse or create a BindingRecyclerViewAdapter
 * and copy the item binding, items, ids, listeners, child click ids and view holder factory onto
 * it. When a diff callback is given, items pass through a differ-backed list that is kept in a
 * view tag, so the same list instance survives repeated bindings. The other adapters clear or add
 * item decorations and install a layout manager built by a factory.
 */
package com.dalletia.bindingadapter

import androidx.databinding.BindingAdapter
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter
import com.dalletia.bindingadapter.collections.AsyncDiffMutableList
import com.dalletia.bindingadapter.collections.AsyncDiffPagedList
import com.dalletia.bindingadapter.itembindings.ItemBinding
import com.dalletia.bindingadapter.itembindings.ItemIds
import com.dalletia.bindingadapter.itembindings.ItemLayoutRes

/**
 * Needed because the adapter and the tag are cast to generic types whose T is erased at runtime,
 * so these casts cannot check the element type.
 */
@Suppress("UNCHECKED_CAST")
class BindingRecyclerViewAdapters {
    companion object {

        /**
         * With requireAll = false, data binding calls this when any subset of these attributes is
         * set. Unset object attributes arrive as null, so the Kotlin default of true for
         * isEmptySet does not reach generated binding calls, and an unset isEmptySet behaves as
         * false.
         */
        @BindingAdapter(
                "adapter",
                "bindingChildClickIds",
                "bindingChildClickListener",
                "bindingChildLongClickIds",
                "bindingChildLongClickListener",
                "bindingClickListener",
                "bindingLongClickListener",
                "diffItemCallback",
                "isEmptySet",
                "itemBinding",
                "itemIds",
                "items",
                "viewHolder",
                requireAll = false
        )
        @JvmStatic
        fun <T : ItemLayoutRes> setAdapter(
                recyclerView: RecyclerView,
                adapter: BindingRecyclerViewAdapter<T>?,
                bindingChildClickIds: Array<Int>?,
                bindingChildClickListener: BindingRecyclerViewAdapter.OnBindingItemChildClickListener<T>?,
                bindingChildLongClickIds: Array<Int>?,
                bindingChildLongClickListener: BindingRecyclerViewAdapter.OnBindingItemChildLongClickListener<T>?,
                bindingClickListener: BindingRecyclerViewAdapter.OnBindingItemClickListener<T>?,
                bindingLongClickListener: BindingRecyclerViewAdapter.OnBindingItemLongClickListener<T>?,
                diffItemCallback: DiffUtil.ItemCallback<T>?,
                isEmptySet: Boolean? = true,
                itemBinding: ItemBinding<in T>?,
                itemIds: ItemIds<in T>?,
                items: PagedList<T>?,
                viewHolder: BindingRecyclerViewAdapter.ViewHolderFactory?
        ) {
            // A null itemBinding detaches any adapter (see the else branch); everything else is
            // ignored in that case.
            if (itemBinding != null) {
                // The safe cast yields null when there is no adapter or it is of another class.
                val adapterTemp = recyclerView.adapter as? BindingRecyclerViewAdapter<T>
                // Precedence: an explicitly bound adapter, then the one already on the view, then
                // a fresh one.
                val adapterNew = adapter ?: adapterTemp ?: BindingRecyclerViewAdapter()
                adapterNew.also {
                    it.itemBinding = itemBinding
                    // This is the plain path. For example, if items is null and isEmptySet is
                    // unset, the adapter keeps its previous items. If isEmptySet is true, they are
                    // cleared to null.
                    if (diffItemCallback == null || items == null) {
                        if (items != null || isEmptySet == true) {
                            it.items = items
                        }
                    } else {
                        // The differ list is stored on the view so later bindings reuse it. The
                        // cast gives null when the tag is unset or holds another type, and a new
                        // list then replaces it.
                        var list = recyclerView.getTag(R.id.binding_collection_adapter_list_id) as? AsyncDiffPagedList<T>
                        if (list == null) {
                            list = AsyncDiffPagedList(it, diffItemCallback)
                            recyclerView.setTag(R.id.binding_collection_adapter_list_id, list)
                            it.items = list
                        } else {
                            // The check matters when a different adapter was bound than the one
                            // the kept list was last attached to.
                            if (it.items != list) {
                                it.items = list
                            }
                        }
                        // Runs on every binding, whether the list was just created or reused.
                        list.update(items)
                    }
                    // With isEmptySet, null values also replace the adapter's current ones
                    if (itemIds != null || isEmptySet == true) {
                        it.itemIds = itemIds
                    }
                    if (bindingClickListener != null || isEmptySet == true) {
                        it.onBindingItemClickListener = bindingClickListener
                    }
                    if (bindingLongClickListener != null || isEmptySet == true) {
                        it.onBindingItemLongClickListener = bindingLongClickListener
                    }
                    if (bindingChildClickListener != null || isEmptySet == true) {
                        it.onBindingItemChildClickListener = bindingChildClickListener
                    }
                    if (bindingChildLongClickListener != null || isEmptySet == true) {
                        it.onBindingItemChildLongClickListener = bindingChildLongClickListener
                    }
                    if (bindingChildClickIds != null || isEmptySet == true) {
                        it.bindingChildClickIds = bindingChildClickIds
                    }
                    if (bindingChildLongClickIds != null || isEmptySet == true) {
                        it.bindingChildLongClickIds = bindingChildLongClickIds
                    }
                    // Unlike the fields above, this is overwritten on every call, even with null,
                    // regardless of isEmptySet.
                    it.viewHolderFactory = viewHolder
                    // Reassigning the same adapter would make RecyclerView discard and rebind its
                    // views, so the adapter is only set when the instance changed.
                    if (adapterTemp != adapterNew) {
                        recyclerView.adapter = adapterNew
                    }
                }
            } else {
                // Clearing the adapter removes the list's content from the view.
                recyclerView.adapter = null
            }
        }

        /**
         * Wraps the callback in an AsyncDifferConfig that uses the builder's default executors.
         */
        @JvmStatic
        fun <T> toAsyncDifferConfig(callback: DiffUtil.ItemCallback<T>) = AsyncDifferConfig.Builder(callback).build()

        /**
         * Same attributes as the PagedList overload. Data binding picks between the two by the
         * static type of the items expression.
         */
        @BindingAdapter(
                "adapter",
                "bindingChildClickIds",
                "bindingChildClickListener",
                "bindingChildLongClickIds",
                "bindingChildLongClickListener",
                "bindingClickListener",
                "bindingLongClickListener",
                "diffItemCallback",
                "isEmptySet",
                "itemBinding",
                "itemIds",
                "items",
                "viewHolder",
                requireAll = false
        )
        /**
         * Its logic mirrors the PagedList overload step for step. Only the list type differs.
         */
        @JvmStatic
        fun <T : ItemLayoutRes> setAdapter(
                recyclerView: RecyclerView,
                adapter: BindingRecyclerViewAdapter<T>?,
                bindingChildClickIds: Array<Int>?,
                bindingChildClickListener: BindingRecyclerViewAdapter.OnBindingItemChildClickListener<T>?,
                bindingChildLongClickIds: Array<Int>?,
                bindingChildLongClickListener: BindingRecyclerViewAdapter.OnBindingItemChildLongClickListener<T>?,
                bindingClickListener: BindingRecyclerViewAdapter.OnBindingItemClickListener<T>?,
                bindingLongClickListener: BindingRecyclerViewAdapter.OnBindingItemLongClickListener<T>?,
                diffItemCallback: DiffUtil.ItemCallback<T>?,
                isEmptySet: Boolean? = true,
                itemBinding: ItemBinding<in T>?,
                itemIds: ItemIds<in T>?,
                items: List<T>?,
                viewHolder: BindingRecyclerViewAdapter.ViewHolderFactory?
        ) {
            if (itemBinding != null) {
                val adapterTemp = recyclerView.adapter as? BindingRecyclerViewAdapter<T>
                val adapterNew = adapter ?: adapterTemp ?: BindingRecyclerViewAdapter()
                adapterNew.also {
                    it.itemBinding = itemBinding
                    if (diffItemCallback == null || items == null) {
                        if (items != null || isEmptySet == true) {
                            it.items = items as MutableList<T>?
                        }
                    } else {
                        // This uses the same tag id as the PagedList overload. If that tag holds
                        // an AsyncDiffPagedList, the cast fails and a new AsyncDiffMutableList
                        // takes its place.
                        var list = recyclerView.getTag(R.id.binding_collection_adapter_list_id) as? AsyncDiffMutableList<T>
                        if (list == null) {
                            list = AsyncDiffMutableList(it, diffItemCallback)
                            recyclerView.setTag(R.id.binding_collection_adapter_list_id, list)
                            it.items = list
                        } else {
                            if (it.items != list) {
                                it.items = list
                            }
                        }

                        // Runs on every binding, whether the list was just created or reused.
                        list.update(items)
                    }
                    // With isEmptySet, null values also replace the adapter's current ones
                    if (itemIds != null || isEmptySet == true) {
                        it.itemIds = itemIds
                    }
                    if (bindingClickListener != null || isEmptySet == true) {
                        it.onBindingItemClickListener = bindingClickListener
                    }
                    if (bindingLongClickListener != null || isEmptySet == true) {
                        it.onBindingItemLongClickListener = bindingLongClickListener
                    }
                    if (bindingChildClickListener != null || isEmptySet == true) {
                        it.onBindingItemChildClickListener = bindingChildClickListener
                    }
                    if (bindingChildLongClickListener != null || isEmptySet == true) {
                        it.onBindingItemChildLongClickListener = bindingChildLongClickListener
                    }
                    if (bindingChildClickIds != null || isEmptySet == true) {
                        it.bindingChildClickIds = bindingChildClickIds
                    }
                    if (bindingChildLongClickIds != null || isEmptySet == true) {
                        it.bindingChildLongClickIds = bindingChildLongClickIds
                    }
                    it.viewHolderFactory = viewHolder
                    if (adapterTemp != adapterNew) {
                        recyclerView.adapter = adapterNew
                    }
                }
            } else {
                // Clearing the adapter removes the list's content from the view.
                recyclerView.adapter = null
            }
        }


        /**
         * An unset isClear arrives as null, so existing decorations are kept and the new ones are
         * appended.
         */
        @BindingAdapter(
                "isClear",
                "itemDecorations",
                requireAll = false
        )
        @JvmStatic
        fun addItemDecorations(recyclerView: RecyclerView, isClear: Boolean? = true, vararg itemDecorations: RecyclerView.ItemDecoration) {
            if (isClear == true && recyclerView.itemDecorationCount > 0) {
                // Removing from the highest index down keeps the remaining indices valid. For
                // example, with 3 decorations it removes index 2, then 1, then 0.
                for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
                    recyclerView.removeItemDecorationAt(i)
                }
            }
            // Decorations are added in the order given, after any clearing.
            itemDecorations.map {
                recyclerView.addItemDecoration(it)
            }
        }

        /**
         * An unset isClear arrives as null, so existing decorations stay.
         */
        @BindingAdapter(
                "isClear",
                "linearManager",
                requireAll = false
        )
        /**
         * Despite the name, the object the factory creates is added as an item decoration. It does
         * not replace the layout manager.
         */
        @JvmStatic
        fun linearManager(recyclerView: RecyclerView, isClear: Boolean? = true, linearManager: LinearManagers.LinearManagerFactory?
        ) {
            // Same downward removal as in addItemDecorations, so the indices stay valid while
            // decorations are removed.
            if (isClear == true && recyclerView.itemDecorationCount > 0) {
                for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
                    recyclerView.removeItemDecorationAt(i)
                }
            }

            // A null factory after clearing leaves the view with no decorations.
            linearManager?.let {
                val manager = it.create(recyclerView)
                recyclerView.addItemDecoration(manager)
            }
        }

        /**
         * The attribute is required, so the factory parameter is never null here.
         */
        @BindingAdapter("layoutManager")
        @JvmStatic
        fun layoutManager(recyclerView: RecyclerView, layoutManager: LayoutManagers.LayoutManagerFactory) {
            // Each binding creates and installs a new layout manager. The view is passed so the
            // factory can use its context.
            recyclerView.layoutManager = layoutManager.create(recyclerView)
        }
    }

}
