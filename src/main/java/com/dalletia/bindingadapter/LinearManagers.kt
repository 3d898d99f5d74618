package com.dalletia.bindingadapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Factories of the item decoration that the linearManager binding adapter adds to a RecyclerView.
 */
class LinearManagers {
    interface LinearManagerFactory {
        fun create(recyclerView: RecyclerView): RecyclerView.ItemDecoration
    }
}
