/*
 * Adapts a mutable list of items that each name their own layout resource into a RecyclerView,
 * inflating a data-binding layout per view type and binding each item through the shared
 * ItemBinding. Binding runs through the payload overload of onBindViewHolder: it tags the root
 * view with its holder, then onBindBinding binds the item, wires the click and long-click
 * listeners and attaches a lifecycle owner found from the attached RecyclerView. Data-binding
 * rebinds outside a layout pass are cancelled and turned into notifyItemChanged calls carrying a
 * private sentinel payload, which later binds only run pending bindings. itemBinding must be
 * assigned before the adapter is attached or bound.
 */
package com.dalletia.bindingadapter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dalletia.bindingadapter.R
import com.dalletia.bindingadapter.Utils
import com.dalletia.bindingadapter.itembindings.ItemBinding
import com.dalletia.bindingadapter.itembindings.ItemIds
import com.dalletia.bindingadapter.itembindings.ItemLayoutRes

open class BindingRecyclerViewAdapter<T : ItemLayoutRes>() :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindingAdapterInterface<T> {

    /**
     * Sentinel payload object; isForDataBinding compares against it by identity, since Any uses
     * reference equality.
     */
    private val DATA_INVALIDATION = Any()

    lateinit var itemBinding: ItemBinding<in T>

    var items: MutableList<T>? = null
        set(value) {
            // The same list instance is ignored and does not trigger a refresh.
            if (field === value) return
            field = value
            notifyDataSetChanged()
        }

    var itemIds: ItemIds<in T>? = null
        set(value) {
            // setHasStableIds throws if the adapter already has observers, so this must be set
            // before the adapter is placed on a RecyclerView.
            if (field != value) {
                field = value
                setHasStableIds(value != null)
            }
        }

    var viewHolderFactory: ViewHolderFactory? = null
    var onBindingItemClickListener: OnBindingItemClickListener<T>? = null
    var onBindingItemLongClickListener: OnBindingItemLongClickListener<T>? = null
    var onBindingItemChildClickListener: OnBindingItemChildClickListener<T>? = null
    var onBindingItemChildLongClickListener: OnBindingItemChildLongClickListener<T>? = null

    var bindingChildClickIds: Array<Int>? = null
    var bindingChildLongClickIds: Array<Int>? = null

    override fun remove(position: Int) {
        items?.removeAt(position)
    }

    override fun remove(item: T) {
        items?.remove(item)
    }

    override fun add(item: T) {
        items?.add(item)
    }

    override fun add(position: Int, item: T) {
        items?.add(position, item)
    }

    override fun reloadListView(list: List<T>?, isClear: Boolean) {}

    override fun getItemCount(): Int {
        // A null list counts as empty, so no bind is requested and the items!! in onBindViewHolder
        // is not reached.
        return items?.size ?: 0
    }

    /**
     * Create an [ViewDataBinding] for the given layout id.
     *
     * @param inflater the [LayoutInflater] for inflate.
     * @param layoutRes the layout id for inflate.
     * @param viewGroup the parent of the inflated layout.
     *
     * @return the [DataBindingUtil.inflate].
     */
    override fun onCreateBinding(
            inflater: LayoutInflater,
            layoutRes: Int,
            viewGroup: ViewGroup
    ): ViewDataBinding {
        return DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
    }

    /**
     * Bind the [ViewDataBinding] to the given `item`.
     *
     * @param binding the [ViewDataBinding] for binding to the `item`.
     * @param variableId the `item` with variable id.
     * @param layoutRes the `item` with layout id.
     * @param position the `item` with position. adapter position.
     * @param item the `item` data.
     */
    override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            layoutRes: Int,
            position: Int,
            item: T
    ) {
        // Runs first so the lifecycle owner used at the end of this method is fresh.
        tryGetLifecycleOwner()
        val isBoundSuccess = this.itemBinding.bind(binding, item)
        if (isBoundSuccess) {
            // The tag is set in onBindViewHolder just before this call; binding through another
            // path without it makes this cast fail.
            val holder = binding.root.getTag(R.id.holder_tag) as RecyclerView.ViewHolder
            binding.root.setOnClickListener {
                onBindingItemClickListener?.onItemClick(
                        this,
                        binding.root,
                        item,
                        holder.adapterPosition
                )
            }
            binding.root.setOnLongClickListener {
                onBindingItemLongClickListener?.onItemLongClick(
                        this,
                        binding.root,
                        item,
                        holder.adapterPosition
                ) ?: false
            }

            //处理子View的点击事件
            bindingChildClickIds?.forEach { id ->
                binding.root.findViewById<View>(id)?.setOnClickListener {
                    onBindingItemChildClickListener?.onItemClick(
                        this,
                        it,
                        item,
                        holder.adapterPosition
                    )
                }
            }
            //处理子View的长按事件
            bindingChildLongClickIds?.forEach { id ->
                binding.root.findViewById<View>(id)?.setOnLongClickListener {
                    onBindingItemChildLongClickListener?.onItemLongClick(
                        this,
                        it,
                        item,
                        holder.adapterPosition
                    ) ?: false
                }
            }
            // Applies the new values now rather than on the next frame, so the item is laid out
            // with its data.
            binding.executePendingBindings()
            lifecycleOwner?.run {
                binding.lifecycleOwner = this
                // An observer is added on each successful bind of an item that provides one.
                item.provideLifecycleObserver()?.let { lifecycle.addObserver(it) }
            }
        }
    }

    private var recyclerView: RecyclerView? = null
    var lifecycleOwner: LifecycleOwner? = null
        protected set

    private fun tryGetLifecycleOwner() {
        // Re-resolves when no owner is cached or the cached one is destroyed; before attachment
        // recyclerView is null, so the lookup gets null.
        if (lifecycleOwner == null || lifecycleOwner!!.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            lifecycleOwner = Utils.findLifecycleOwner(recyclerView)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // Reads the layout manager present at attach time; one set later gets no span lookup.
        if (itemBinding.isHasFullSpanItemViewType()) {
            recyclerView.layoutManager?.let {
                if (it is GridLayoutManager) {
                    // full-span view types take the whole row of the grid
                    it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // For example, with spanCount 3 a full-span view type spans 3 columns
                            // and every other type spans 1.
                            return if (itemBinding.isFullSpanItemViewType(getItemViewType(position))) it.spanCount else 1
                        }
                    }
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val itemViewType = holder.itemViewType
        if (this.itemBinding.isFullSpanItemViewType(itemViewType))
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
    }

    override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            layoutRes: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        var binding: ViewDataBinding = onCreateBinding(inflater, layoutRes, viewGroup)
        val holder = onCreateViewHolder(binding)
        binding.addOnRebindCallback(object : OnRebindCallback<ViewDataBinding>() {
            override fun onBound(binding: ViewDataBinding) {
                super.onBound(binding)
            }

            override fun onPreBind(binding: ViewDataBinding): Boolean {
                // Returning false cancels the data-binding rebind, which happens whenever the
                // adapter is detached or not in a layout pass.
                return recyclerView != null && recyclerView!!.isComputingLayout
            }

            override fun onCanceled(binding: ViewDataBinding) {
                super.onCanceled(binding)
                // Notifying during layout computation is not allowed, and detached adapters have
                // nothing to refresh.
                if (recyclerView == null || recyclerView!!.isComputingLayout) {
                    return
                }
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                try {
                    // Replaces the cancelled rebind with an adapter update; the sentinel payload
                    // makes onBindViewHolder only execute pending bindings. An
                    // IllegalStateException from this call is caught and the refresh is dropped.
                    notifyItemChanged(position, DATA_INVALIDATION)
                } catch (e: IllegalStateException) {
                }
            }
        })
        return holder
    }

    private fun onCreateViewHolder(binding: ViewDataBinding): RecyclerView.ViewHolder {
        // Falls back to the plain holder when no factory is set.
        return viewHolderFactory?.createViewHolder(binding) ?: BindingViewHolder(binding)
    }

    /**
     * Left empty because the three-argument overload does all binding; its super call lands here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // Null when the item view is not the root of a data-binding layout, in which case nothing
        // is bound.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
        if (binding != null) {
            // Only sentinel payloads mean data changed inside the binding itself, so a full rebind
            // of the item is skipped.
            if (isForDataBinding(payloads)) binding.executePendingBindings()
            else {
                binding.root.setTag(R.id.holder_tag, holder)
                // The item is taken by the position argument while onBindBinding receives
                // holder.adapterPosition.
                items!![position].run {
                    onBindBinding(
                            binding,
                            itemBinding.getVariableId(this),
                            layoutRes,
                            holder.adapterPosition,
                            this
                    )
                }
            }
        }
    }

    private fun isForDataBinding(payloads: List<Any?>?): Boolean {
        // Empty payloads mean a full bind, as RecyclerView sends for ordinary updates.
        if (payloads == null || payloads.isEmpty()) {
            return false
        }
        val count = payloads.size
        for (i in 0 until count) {
            val payload = payloads[i]
            // One foreign payload forces a full bind: [DATA_INVALIDATION, "x"] returns false,
            // [DATA_INVALIDATION, DATA_INVALIDATION] returns true.
            if (payload != DATA_INVALIDATION) {
                return false
            }
        }
        return true
    }

    override fun getItemViewType(position: Int): Int {
        // Each distinct layout resource is its own view type, so holders are recycled only between
        // items using the same layout.
        return items?.get(position)?.layoutRes ?: -1
    }

    override fun getItemId(position: Int): Long {
        items?.get(position)?.run {
            // Without itemIds the base implementation returns RecyclerView.NO_ID.
            return itemIds?.getItemId(position, this) ?: super.getItemId(position)
        }
        return super.getItemId(position)
    }

    interface ViewHolderFactory {
        /**
         * Lets callers supply a custom holder type; it must wrap binding.root, as onBindViewHolder
         * looks the binding up from holder.itemView.
         */
        fun createViewHolder(binding: ViewDataBinding): RecyclerView.ViewHolder
    }

    /**
     * Called from the root view's click listener with the position read at click time.
     */
    interface OnBindingItemClickListener<T : ItemLayoutRes> {
        fun onItemClick(
                adapter: BindingRecyclerViewAdapter<T>,
                view: View,
                item: T,
                position: Int
        )
    }

    /**
     * The Boolean result is returned to the view, deciding whether the long click is consumed.
     */
    interface OnBindingItemLongClickListener<T : ItemLayoutRes> {
        fun onItemLongClick(
                adapter: BindingRecyclerViewAdapter<T>,
                view: View,
                item: T,
                position: Int
        ): Boolean
    }

    /**
     * Called for children whose ids are in bindingChildClickIds and that exist in the item layout.
     */
    interface OnBindingItemChildClickListener<T : ItemLayoutRes> {
        fun onItemClick(
            adapter: BindingRecyclerViewAdapter<T>,
            view: View,
            item: T,
            position: Int
        )
    }

    /**
     * Called for children listed in bindingChildLongClickIds; the result decides whether the long
     * click is consumed.
     */
    interface OnBindingItemChildLongClickListener<T : ItemLayoutRes> {
        fun onItemLongClick(
            adapter: BindingRecyclerViewAdapter<T>,
            view: View,
            item: T,
            position: Int
        ): Boolean
    }

    /**
     * The [RecyclerView.ViewHolder] for [BindingRecyclerViewAdapter].
     */
    private class BindingViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(
            binding.root)

}
