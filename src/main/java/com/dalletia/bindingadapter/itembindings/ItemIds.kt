package com.dalletia.bindingadapter.itembindings

/**
 * Stable ids for an adapter's items.
 */
interface ItemIds<T> {
    fun getItemId(position: Int, item: T): Long
}
