/*
 * A ViewGroup whose children mirror a BindingCollectionAdapter. On every data set change it
 * discards all children and adds one view per adapter item. Positioning is left to subclasses,
 * which must implement onLayout.
 */
package com.dalletia.bindingadapter.view

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.ViewGroup

import com.dalletia.bindingadapter.adapter.BindingCollectionAdapter
import com.dalletia.bindingadapter.itembindings.ItemLayoutRes

abstract class AbsCollectionLayout<T : ItemLayoutRes> : ViewGroup {
    protected var dataSetObserver: DataSetObserver? = null

    var adapter: BindingCollectionAdapter<T>? = null
        set(value) {
            // The old adapter is unregistered first so it no longer rebuilds this layout;
            // notifyDataSetChanged then fills the children for the new adapter right away.
            if (dataSetObserver != null && field != null) {
                field!!.unregisterDataSetObserver(dataSetObserver!!)
            }
            dataSetObserver = null
            field = value
            if (field != null) {
                dataSetObserver = createObserver()
                field!!.registerDataSetObserver(dataSetObserver!!)
                field!!.notifyDataSetChanged()
            }
            requestLayout()
        }

    protected fun createObserver(): DataSetObserver {
        return object : DataSetObserver() {
            override fun onChanged() {
                super.onChanged()
                // Rebuilds from scratch: with 3 items, 3 new views replace every existing child,
                // and a null adapter leaves the layout empty.
                removeAllViews()
                val count: Int = adapter?.getItemCount() ?: 0
                for (i in 0 until count) {
                    val view = adapter?.getView(i, this@AbsCollectionLayout)!!
                    addView(view)
                }
            }
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

}
