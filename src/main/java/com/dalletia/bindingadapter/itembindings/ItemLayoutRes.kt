/*
 * Lets an item name its layout resource and optionally supply a lifecycle observer, which is null
 * by default.
 */
package com.dalletia.bindingadapter.itembindings

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleObserver

interface ItemLayoutRes {
    @get:LayoutRes
    val layoutRes: Int
    fun provideLifecycleObserver(): LifecycleObserver? {
        return null
    }
}
