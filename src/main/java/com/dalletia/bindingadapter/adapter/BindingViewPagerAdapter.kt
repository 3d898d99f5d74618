/*
 * Shows a list of items as ViewPager pages through data binding and reuses page views that have
 * been taken off screen. instantiateItem takes a pooled root view with the same layout, or
 * inflates a new binding. It binds the item through itemBinding, tags the root with the item and
 * adds it to the container. destroyItem detaches the page and pools its view. getItemPosition
 * finds the page's item again through that tag. itemBinding must be assigned before the first page
 * is created.
 */
package com.dalletia.bindingadapter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import com.dalletia.bindingadapter.Utils
import com.dalletia.bindingadapter.itembindings.ItemBinding
import com.dalletia.bindingadapter.itembindings.ItemLayoutRes
import java.util.ArrayList

open class BindingViewPagerAdapter<T : ItemLayoutRes>() :
    PagerAdapter(), BindingAdapterInterface<T> {
    /**
     * Supplies the variable id and performs the actual binding. Reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var itemBinding: ItemBinding<in T>
    /**
     * Only the setter and reloadListView notify the pager; add and remove change this list
     * silently, so callers must call notifyDataSetChanged themselves afterwards.
     */
    var items: MutableList<T> = ArrayList()
        set(value) {
            // Assigning the same list instance skips the refresh.
            if (field === value) {
                return
            }
            field = value
            notifyDataSetChanged()
        }
    /**
     * Pool of detached page roots. Each one still carries the tag of the item it last showed, and
     * that tag's layoutRes decides which new item may reuse it.
     */
    protected val recycleViews: MutableList<View> = ArrayList()
    /**
     * When false, destroyed pages are dropped and every new page inflates its own layout.
     */
    var isRecycle = true
    var pageTitles: PageTitles<T>? = null

    var lifecycleOwner: LifecycleOwner? = null
        protected set


    init {
        recycleViews.clear()
        isRecycle = true
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Runs before binding so that onBindBinding already sees the current owner.
        tryGetLifecycleOwner(container)
        val res = items[position]
        // Example: the pool holds views tagged with layouts 1 and 2, and the item needs layout 2,
        // so the index is 1 and that view is reused; with no match the index is -1 and a new
        // binding is inflated.
        val recycleIndex = recycleViews.indexOfFirst { (it.tag as? ItemLayoutRes)?.layoutRes == res.layoutRes }
        val binding = if (recycleIndex >= 0) {
            // Reuses the oldest recycled root view of the same layout. Its binding was attached
            // when onCreateBinding inflated it, so getBinding finds it.
            DataBindingUtil.getBinding<ViewDataBinding>(recycleViews.removeAt(recycleIndex)) as ViewDataBinding
        } else {
            val inflater = LayoutInflater.from(container.context)
            onCreateBinding(inflater, res.layoutRes, container)
        }
        // The base onBindBinding ignores variableId and layoutRes and leaves binding to
        // itemBinding.bind; subclasses overriding it receive them.
        val variableId = itemBinding.getVariableId(res)
        onBindBinding(binding, variableId, res.layoutRes, position, res)
        // The tag lets getItemPosition and the pool lookup identify both the item and its layout
        // later.
        binding.root.tag = res
        container.addView(binding.root)
        // The root view itself is the page key, which is why isViewFromObject compares the view
        // with the object.
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        val view = any as View
        container.removeView(view)
        if (isRecycle) {
            recycleViews.add(view)
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, any: Any) {
        super.setPrimaryItem(container, position, any)
        // The root view of the page the pager currently treats as primary.
        primaryItem = any as View
    }

    var primaryItem: View? = null
        protected set


    fun getItem(position: Int): T {
        return items[position]
    }

    override fun getItemPosition(any: Any): Int {
        val res = (any as View).tag as? ItemLayoutRes
        // Matches by the item's equals. Example: after items[0] is removed and the pager is
        // notified, the page showing the old second item reports 0, and the removed item's page
        // gets POSITION_NONE and is destroyed.
        val index = items.indexOf(res)
        //不在列表中的item需返回POSITION_NONE以便被移除
        return if (index < 0) PagerAdapter.POSITION_NONE else index
    }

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
     * With isClear false the list is appended; a null list with isClear true just empties the
     * pages.
     */
    override fun reloadListView(list: List<T>?, isClear: Boolean) {
        if (isClear) items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateBinding(inflater: LayoutInflater, layoutRes: Int, viewGroup: ViewGroup): ViewDataBinding {
        return DataBindingUtil.inflate(inflater,layoutRes,viewGroup,false)
    }

    /**
     * Listeners are set only when itemBinding.bind returns true. They read the adapter's listener
     * properties at click time, so listeners assigned later still fire. The item and position are
     * captured at bind time, though, and a page kept by getItemPosition is not rebound. Long
     * clicks report false when no listener is set, so the event is not consumed. Child ids missing
     * from the layout are skipped.
     */
    override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: T) {
        //绑定item数据
        if (itemBinding.bind(binding, item)) {
            //item的点击事件
            binding.root.setOnClickListener { view ->
                onBindingItemClickListener?.onItemClick(
                    this@BindingViewPagerAdapter,
                    view,
                    item,
                    position
                )
            }
            //item的长按事件
            binding.root.setOnLongClickListener { view ->
                onBindingItemLongClickListener?.onItemLongClick(
                    this@BindingViewPagerAdapter,
                    view,
                    item,
                    position
                ) ?: false
            }
            //btn点击事件
            bindingChildClickIds?.let { ids ->
                ids.forEach { id ->
                    binding.root.findViewById<View>(id.toInt())?.setOnClickListener { view ->
                        onBindingItemChildClickListener?.onItemClick(
                            this@BindingViewPagerAdapter,
                            view,
                            item,
                            position
                        )
                    }
                }
            }
            //btn长按事件
            bindingChildLongClickIds?.let { ids ->
                ids.forEach { id ->
                    binding.root.findViewById<View>(id.toInt())?.setOnLongClickListener { view ->
                        onBindingItemChildLongClickListener?.onItemLongClick(
                            this@BindingViewPagerAdapter,
                            view,
                            item,
                            position
                        ) ?: false
                    }
                }
            }
            // Applies bound values at once, before the root is added, so the page shows its data
            // on first layout.
            binding.executePendingBindings()
            //lifecycleOwner不为空时设置给binding并添加Observer
            lifecycleOwner?.let { lifecycleOwner ->
                binding.lifecycleOwner = lifecycleOwner
                // An observer is added each time a page is bound, including when a recycled view
                // is rebound.
                item.provideLifecycleObserver()?.let {
                    lifecycleOwner.lifecycle.addObserver(it)
                }
            }
        }
    }

    //尝试获取LifecycleOwner 条件是当前lifecycleOwner为空或已经被销毁
    private fun tryGetLifecycleOwner(view: View) {
        if (lifecycleOwner == null || lifecycleOwner!!.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            lifecycleOwner = Utils.findLifecycleOwner(view)
        }
    }

    /*item的点击事件*/
    var onBindingItemClickListener: OnBindingItemClickListener<T>? = null

    interface OnBindingItemClickListener<T : ItemLayoutRes> {
        fun onItemClick(
            adapter: BindingViewPagerAdapter<T>,
            view: View,
            item: T,
            position: Int
        )
    }

    /*item的长按事件*/
    var onBindingItemLongClickListener: OnBindingItemLongClickListener<T>? = null

    interface OnBindingItemLongClickListener<T : ItemLayoutRes> {
        fun onItemLongClick(
            adapter: BindingViewPagerAdapter<T>,
            view: View,
            item: T,
            position: Int
        ): Boolean
    }

    /*btn的点击事件*/
    var onBindingItemChildClickListener: OnBindingItemChildClickListener<T>? = null

    interface OnBindingItemChildClickListener<T : ItemLayoutRes> {
        fun onItemClick(
            adapter: BindingViewPagerAdapter<T>,
            view: View,
            item: T,
            position: Int
        )
    }

    /*btn的长按事件*/
    var onBindingItemChildLongClickListener: OnBindingItemChildLongClickListener<T>? = null

    interface OnBindingItemChildLongClickListener<T : ItemLayoutRes> {
        fun onItemLongClick(
            adapter: BindingViewPagerAdapter<T>,
            view: View,
            item: T,
            position: Int
        ): Boolean
    }

    /**
     * Read only while a page is bound, so changes reach pages created afterwards.
     */
    var bindingChildClickIds: Array<Int>? = null

    var bindingChildLongClickIds: Array<Int>? = null

    interface PageTitles<T : Any> {
        fun getPageTitle(position: Int, item: T): CharSequence
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Returns null when pageTitles is unset; the position must be inside items.
        return pageTitles?.getPageTitle(position, items[position])
    }
}
