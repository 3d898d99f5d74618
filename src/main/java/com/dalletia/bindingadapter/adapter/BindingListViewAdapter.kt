/*
 * A ListView adapter that turns each entry of items into a data-binding row and wires its click
 * callbacks. getView either inflates a new binding from the item's layoutRes through
 * onCreateBinding or reuses the binding attached to convertView, then hands it to onBindBinding.
 * onBindBinding lets itemBinding fill the row; only when that succeeds does it attach row and
 * child listeners and a lifecycle owner. The owner is looked up from the parent view whenever it
 * is missing or destroyed. itemBinding is lateinit, so it must be assigned before the list asks
 * for views or the view type count.
 */
package com.dalletia.bindingadapter.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalletia.bindingadapter.Utils
import com.dalletia.bindingadapter.itembindings.ItemBinding
import com.dalletia.bindingadapter.itembindings.ItemIds
import com.dalletia.bindingadapter.itembindings.ItemLayoutRes

open class BindingListViewAdapter<T>(
) : BaseAdapter(), BindingAdapterInterface<T> where T : ItemLayoutRes {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException; getView,
     * onBindBinding and getViewTypeCount all read it.
     */
    lateinit var itemBinding: ItemBinding<in T>

    /**
     * 设置列表数据源
     */
    var items = mutableListOf<T>()
        set(value) {
            // The same list instance is ignored and does not notify.
            if (field === value) return
            field = value
            notifyDataSetChanged()
        }

    fun getBindingChildClickIds(): Array<Int>? {
        return bindingChildClickIds
    }

    fun setBindingChildClickIds(bindingChildClickIds: Array<Int>?) {
        this.bindingChildClickIds = bindingChildClickIds
    }

    fun getBindingChildLongClickIds(): Array<Int>? {
        return bindingChildLongClickIds
    }

    fun setBindingChildLongClickIds(bindingChildLongClickIds: Array<Int>?) {
        this.bindingChildLongClickIds = bindingChildLongClickIds
    }

    var itemIds: ItemIds<in T>? = null

    var itemIsEnabled: ItemIsEnabled<in T>? = null

    /**
     * Public to read but only set from inside, by tryGetLifecycleOwner during getView.
     */
    var lifecycleOwner: LifecycleOwner? = null
        protected set

    var onBindingItemClickListener: OnBindingItemClickListener<T>? = null
    var onBindingItemLongClickListener: OnBindingItemLongClickListener<T>? = null

    var onBindingItemChildClickListener: OnBindingItemChildClickListener<T>? = null
    var onBindingItemChildLongClickListener: OnBindingItemChildLongClickListener<T>? = null

    interface OnBindingItemClickListener<T : ItemLayoutRes> {
        fun onItemClick(adapter: BindingListViewAdapter<T>, view: View, item: T, position: Int)
    }

    interface OnBindingItemLongClickListener<T : ItemLayoutRes> {
        fun onItemLongClick(adapter: BindingListViewAdapter<T>, view: View, item: T, position: Int): Boolean
    }

    interface OnBindingItemChildClickListener<T : ItemLayoutRes> {
        fun onItemClick(adapter: BindingListViewAdapter<T>, view: View, item: T, position: Int)
    }

    interface OnBindingItemChildLongClickListener<T : ItemLayoutRes> {
        fun onItemLongClick(adapter: BindingListViewAdapter<T>, view: View, item: T, position: Int): Boolean
    }

    interface ItemIsEnabled<T> {
        fun isEnabled(position: Int, item: T): Boolean
    }

    /**
     * Child view ids searched under each row root on every bind; null skips child wiring entirely.
     */
    private var bindingChildClickIds: Array<Int>? = null
    private var bindingChildLongClickIds: Array<Int>? = null
    /**
     * Maps a layout resource to a view type index, handed out in order of first appearance.
     */
    private val viewTypes = mutableMapOf<Int, Int>()

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): T {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        val item = items[position]
        // Without itemIds every row reports id 0, which matches hasStableIds returning false.
        return itemIds?.getItemId(position, item) ?: 0L
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var binding: ViewDataBinding?
        tryGetLifecycleOwner(parent)

        if (convertView == null) {
            // 新建
            val inflater = LayoutInflater.from(parent.context)
            // The item's layout resource is handed on as the layout to inflate.
            binding = onCreateBinding(inflater, items[position].layoutRes, parent)
        } else {
            // 复用
            binding = DataBindingUtil.getBinding<ViewDataBinding>(convertView) as ViewDataBinding
        }
        val item = items[position]
        onBindBinding(binding, itemBinding.getVariableId(item), item.layoutRes, position, item)
        return binding.root
    }

    /**
     * These add and remove helpers change items in place and do not notify, so the ListView is not
     * refreshed until notifyDataSetChanged or reloadListView runs.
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
     * reload listView
     */
    override fun reloadListView(list: List<T>?, isClear: Boolean) {
        // With isClear false the list is appended to; with isClear true and a null list the
        // adapter ends up empty, and either way the view is notified.
        if (isClear) {
            items.clear()
        }
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }


    /**
     * 绑定数据与ItemBinding
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindBinding(
        binding: ViewDataBinding,
        variableId: Int,
        @LayoutRes layoutRes: Int,
        position: Int,
        item: T
    ) {
        // If bind returns false, no listeners, pending bindings or lifecycle owner are set for
        // this row.
        val result = itemBinding.bind(binding, item)
        if (result) {
            // The lambdas capture this bind's item and position; rebinding a recycled root
            // replaces them, because setOnClickListener keeps only one listener.
            binding.root.setOnClickListener {
                onBindingItemClickListener?.onItemClick(this, it, item, position)
            }
            binding.root.setOnLongClickListener {
                // With no long-click listener this returns false, so the event is not consumed and
                // may fall through to a normal click.
                return@setOnLongClickListener onBindingItemLongClickListener?.onItemLongClick(
                    this,
                    it,
                    item,
                    position
                ) ?: false
            }

            // An id that is not found in this row's layout yields null and is skipped.
            bindingChildClickIds?.forEach { id ->
                val view = binding.root.findViewById<View?>(id)
                view?.setOnClickListener {
                    onBindingItemChildClickListener?.onItemClick(this, it, item, position)
                }
            }

            bindingChildLongClickIds?.forEach { id ->
                val view = binding.root.findViewById<View?>(id)
                view?.setOnLongClickListener {
                    return@setOnLongClickListener onBindingItemChildLongClickListener?.onItemLongClick(
                        this,
                        it,
                        item,
                        position
                    ) ?: false
                }
            }

            // Applies bound values now instead of on the next frame, so the returned row already
            // shows the item.
            binding.executePendingBindings()
            lifecycleOwner?.let {
                binding.lifecycleOwner = it
                // Every bind with a non-null observer calls addObserver on the owner's lifecycle,
                // including rebinds of the same item.
                item.provideLifecycleObserver()?.let { observer ->
                    it.lifecycle.addObserver(observer)
                }
            }
        }
    }

    /**
     * 创建ViewDataBinding。如需自定义请override该方法
     */
    override fun onCreateBinding(
        inflater: LayoutInflater,
        @LayoutRes layoutRes: Int,
        viewGroup: ViewGroup
    ): ViewDataBinding {
        // attachToParent is false because the ListView adds the returned root itself; AdapterView
        // rejects addView.
        return DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
    }

    /**
     * lifecycleOwner为空或已销毁时，从view重新查找
     */
    private fun tryGetLifecycleOwner(view: View) {
        // The owner is replaced when it is null or destroyed, e.g. after the hosting screen is
        // recreated; the !! runs only after the null check has failed.
        if (lifecycleOwner == null || lifecycleOwner?.lifecycle!!.currentState == Lifecycle.State.DESTROYED) {
            lifecycleOwner = Utils.findLifecycleOwner(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val layoutRes = items[position].layoutRes
        // For rows with layouts A, B, A this yields types 0, 1, 0; the indices must stay below
        // getViewTypeCount, so itemBinding has to report at least the number of distinct layouts.
        return viewTypes.getOrPut(layoutRes) { viewTypes.size }
    }

    override fun getViewTypeCount(): Int {
        return itemBinding.getViewTypeCount()
    }

    override fun hasStableIds(): Boolean {
        return itemIds != null
    }

    override fun isEnabled(position: Int): Boolean {
        // Without itemIsEnabled every row is enabled.
        return itemIsEnabled?.isEnabled(position, items[position]) ?: true
    }
}
