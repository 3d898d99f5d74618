/*
 * Maps each item layout resource to the data-binding variable its items are bound to, and marks
 * which layouts span a whole row. Layouts are registered through of and add. bind then looks up
 * the variable by the item's layoutRes and sets the item on the binding. The full-span checks
 * compare a view type against the registered layout ids, so they treat the layout resource itself
 * as the view type.
 */
package com.dalletia.bindingadapter.itembindings

import android.util.SparseIntArray

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

import com.dalletia.bindingadapter.Utils

/**
 * Item布局、变量集合
 */
class ItemBinding<T : ItemLayoutRes> private constructor() {

    private val layoutItemViewTypeArray = SparseIntArray(1) // <LayoutRes, BindingVariableId>
    private val fullSpanLayoutItemViewTypeList = ArrayList<Int>()

    fun add(variableId: Int, @LayoutRes layoutRes: Int, isFullSpan: Boolean? = false): ItemBinding<T> {
        // Registering a layout again overwrites its variable id, and a null isFullSpan counts as
        // false.
        layoutItemViewTypeArray.put(layoutRes, variableId)
        if (isFullSpan == true) {
            fullSpanLayoutItemViewTypeList.add(layoutRes)
        }
        return this
    }

    fun remove(@LayoutRes layoutRes: Int): ItemBinding<T> {
        val indexOfKey = layoutItemViewTypeArray.indexOfKey(layoutRes)
        if (indexOfKey >= 0) {
            layoutItemViewTypeArray.removeAt(indexOfKey)
        }
        if (fullSpanLayoutItemViewTypeList.contains(layoutRes)) {
            fullSpanLayoutItemViewTypeList.remove(layoutRes)
        }
        return this
    }

    fun bind(binding: ViewDataBinding, item: T): Boolean {
        val variableId = getVariableId(item)
        // For example, after add(7, layoutA), an item whose layoutRes is layoutB gets -1 here, and
        // bind returns false without touching the binding.
        if (variableId == VAR_INVALID) {
            return false
        }
        // setVariable returns false when the binding has no such variable, and that case is
        // reported through Utils instead of being ignored.
        if (!binding.setVariable(variableId, item)) {
            Utils.throwMissingVariable(binding, variableId, item.layoutRes)
        }
        return true
    }

    fun getVariableId(item: T): Int {
        return layoutItemViewTypeArray.get(item.layoutRes, VAR_INVALID)
    }

    fun getViewTypeCount(): Int {
        return layoutItemViewTypeArray.size()
    }

    fun getFullSpanItemViewTypeCount(): Int {
        return fullSpanLayoutItemViewTypeList.size
    }

    /**
     * 是否有横跨整行布局，比如 StaggeredGridLayoutManager、GridLayoutManager 的 Header、Footer
     */
    fun isHasFullSpanItemViewType(): Boolean {
        return fullSpanLayoutItemViewTypeList.size > 0
    }

    fun isFullSpanItemViewType(itemViewType: Int): Boolean {
        return fullSpanLayoutItemViewTypeList.contains(itemViewType)
    }

    companion object {
        private const val VAR_NONE = 0
        private const val LAYOUT_NONE = 0
        private const val VAR_INVALID = -1

        @JvmStatic
        fun <T : ItemLayoutRes> of() = ItemBinding<T>()

        @JvmStatic
        fun <T : ItemLayoutRes> of(variableId: Int, @LayoutRes layoutRes: Int): ItemBinding<T> {
            return ItemBinding<T>().add(variableId, layoutRes)
        }
    }

}
