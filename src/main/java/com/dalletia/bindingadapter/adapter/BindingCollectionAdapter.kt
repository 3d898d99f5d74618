/*
 * Holds a mutable list of items and turns each one into a data-bound row view. getView uses the
 * item's layout resource as the view type, inflates a binding for that layout and passes it to
 * onBindBinding. There, itemBinding sets the variable and, if that succeeds, row and child click
 * listeners and a LifecycleOwner are attached. Registered DataSetObservers hear of changes only
 * through notifyDataSetChanged or notifyDataSetInvalidated. Assigning items and reloadListView
 * call it; add and remove do not.
 */
package com.dalletia.bindingadapter.adapter

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.dalletia.bindingadapter.Utils
import com.dalletia.bindingadapter.itembindings.ItemBinding
import com.dalletia.bindingadapter.itembindings.ItemLayoutRes

open class BindingCollectionAdapter<T : ItemLayoutRes> : BindingAdapterInterface<T> {
    /**
     * It must be assigned before the first getView, since reading a lateinit property before that
     * throws. Its bind result decides whether listeners and the lifecycle owner are attached.
     */
    lateinit var itemBinding: ItemBinding<in T>

    var items: MutableList<T> = ArrayList()
        set(value) {
            // Identity is compared: assigning the same instance again sends no notification.
            if (field === value) return
            field = value
            notifyDataSetChanged()
        }

    var onBindingItemClickListener: OnBindingItemClickListener<T>? = null
    var onBindingItemLongClickListener: OnBindingItemLongClickListener<T>? = null

    var onBindingItemChildClickListener: OnBindingItemChildClickListener<T>? = null
    var onBindingItemChildLongClickListener: OnBindingItemChildLongClickListener<T>? = null
    /**
     * These ids are looked up inside each row. An id missing from a row's layout is skipped,
     * because findViewById returns null.
     */
    var bindingChildClickIds: Array<Int>? = null
    var bindingChildLongClickIds: Array<Int>? = null

    /**
     * Only this class or a subclass can write it. getView refreshes it from the parent.
     */
    var lifecycleOwner: LifecycleOwner? = null
        protected set
    private val mDataSetObservable = DataSetObservable()

    open fun registerDataSetObserver(observer: DataSetObserver) {
        mDataSetObservable.registerObserver(observer)
    }

    open fun unregisterDataSetObserver(observer: DataSetObserver) {
        mDataSetObservable.unregisterObserver(observer)
    }


    open fun notifyDataSetChanged() {
        mDataSetObservable.notifyChanged()
    }

    open fun notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated()
    }

    /**
     * A new binding is inflated on every call and no convertView is taken. The position must lie
     * in 0 until items.size, or items[position] throws IndexOutOfBoundsException.
     */
    open fun getView(position: Int, parent: ViewGroup): View {
        tryGetLifecycleOwner(parent)
        val viewType = getItemViewType(position)
        val inflater = LayoutInflater.from(parent.context)
        val binding = onCreateBinding(inflater, viewType, parent)
        val item = items[position]
        onBindBinding(binding, itemBinding.getVariableId(item), item.layoutRes, position, item)
        return binding.root
    }

    /**
     * Looks up a new lifecycleOwner from the parent when none is set or the current one is destroyed.
     */
    private fun tryGetLifecycleOwner(parent: ViewGroup) {
        // A destroyed owner is replaced so new rows do not observe a dead lifecycle. If the parent
        // yields no owner, the field becomes null and rows get none.
        if (lifecycleOwner == null || lifecycleOwner!!.lifecycle.currentState === Lifecycle.State.DESTROYED)
            lifecycleOwner = Utils.findLifecycleOwner(parent)
    }

    /**
     * Rows with the same layout resource share a view type. For example, two items whose layoutRes
     * is the same id both return that id, which onCreateBinding then inflates.
     */
    open fun getItemViewType(position: Int): Int {
        return items[position].layoutRes
    }

    open fun getItem(position: Int): T {
        return items[position]
    }

    open fun getItemCount(): Int {
        return items.size
    }

    /**
     * With isClear false the new list is appended. A null list with isClear true just empties
     * items. In every case observers are notified once.
     */
    override fun reloadListView(list: List<T>?, isClear: Boolean) {
        if (isClear) {
            items.clear()
        }

        list?.let { items.addAll(it) }

        notifyDataSetChanged()
    }

    /**
     * These edit the list in place without notifying observers. An out-of-range position throws.
     */
    override fun remove(position: Int) {
        items.removeAt(position)
    }

    override fun remove(item: T) {
        items.remove(item)
    }

    override fun add(item: T) {
        items.add(item)
    }

    override fun add(position: Int, item: T) {
        items.add(position, item)
    }

    /**
     * Inflates a dataBinding from layoutRes in the given ViewGroup
     *
     * @param viewGroup this render view of listView or recyclerView
     * @param layoutRes convert dataBinding from them
     * @return the inflated ViewDataBinding
     */
    override fun onCreateBinding(inflater: LayoutInflater, @LayoutRes layoutRes: Int, viewGroup: ViewGroup): ViewDataBinding {
        return  DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
    }

    /**
     * Bind data to the row layout Binding and attach the click listeners
     *
     * @param binding    the row binding  we call it viewDataBinding ,
     * @param variableId in xml variable, maybe it like this. <variable name="viewModel" type="????"/>"
     * @param layoutRes  the row layout ,
     * @param position   the position for items,
     * @param item       this record data to binding
     */
    override fun onBindBinding(binding: ViewDataBinding, variableId: Int, @LayoutRes layoutRes: Int, position: Int, item: T) {
        // When bind returns false, the row is returned with no listeners and no lifecycle owner.
        if (itemBinding.bind(binding, item)) {
            // The lambdas capture item and position as they were when this row was bound.
            binding.root.setOnClickListener { v ->
                onBindingItemClickListener?.onItemClick(this@BindingCollectionAdapter, v, item, position)
            }
            // This returns false when no listener is set, so the long click is not consumed.
            binding.root.setOnLongClickListener { v -> onBindingItemLongClickListener?.onItemLongClick(this@BindingCollectionAdapter, v, item, position) ?: false }
            bindingChildClickIds?.forEach {
                val view = binding.root.findViewById<View>(it)
                view?.setOnClickListener { v ->
                    onBindingItemChildClickListener?.onItemClick(this@BindingCollectionAdapter, v, item, position)
                }
            }

            bindingChildLongClickIds?.forEach {
                val view = binding.root.findViewById<View>(it)
                view?.setOnLongClickListener { v ->
                    onBindingItemChildLongClickListener?.onItemLongClick(this@BindingCollectionAdapter, v, item, position)
                            ?: false
                }
            }

            // Applies the bound values now rather than on the next frame, so the returned view is
            // already filled.
            binding.executePendingBindings()

            //for LiveData<T>,lifecycleOwner auto clean while destroy
            lifecycleOwner?.let {
                binding.lifecycleOwner = it
                // The item's optional observer is added to the owner's lifecycle.
                // LifecycleRegistry ignores an observer that is already added.
                item.provideLifecycleObserver()?.let { lifeObj ->
                    it.lifecycle.addObserver(lifeObj)
                }
            }
        }
    }



    /**
     * Each listener gets the adapter, the clicked view, the bound item and the position it had at
     * bind time. The long-click variants return whether they consumed the event.
     */
    interface OnBindingItemClickListener<T : ItemLayoutRes> {
        fun onItemClick(adapter: BindingCollectionAdapter<T>, view: View, item: T, position: Int)
    }

    interface OnBindingItemLongClickListener<T : ItemLayoutRes> {
        fun onItemLongClick(adapter: BindingCollectionAdapter<T>, view: View, item: T, position: Int): Boolean
    }

    interface OnBindingItemChildClickListener<T : ItemLayoutRes> {
        fun onItemClick(adapter: BindingCollectionAdapter<T>, view: View, item: T, position: Int)
    }

    interface OnBindingItemChildLongClickListener<T : ItemLayoutRes> {
        fun onItemLongClick(adapter: BindingCollectionAdapter<T>, view: View, item: T, position: Int): Boolean
    }
}
