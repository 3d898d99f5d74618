/*
 * Wraps one BookWithTag, exposed as item, and binds each row to the item_book_list_with_tag
 * layout, keeping the default lifecycle observer.
 */
package com.belrivel.qbxsreader.tag.vm

import androidx.lifecycle.LifecycleObserver

import cn.qmin.novel.R

import com.dalletia.bindingadapter.itembindings.ItemLayoutRes
import com.belrivel.qbxsreader.tag.model.BookWithTag

class ItemBookListWithTagVM(val item: BookWithTag) : ItemLayoutRes {
    override fun provideLifecycleObserver(): LifecycleObserver? {
        return super.provideLifecycleObserver()
    }

    override val layoutRes: Int get() {
        return R.layout.item_book_list_with_tag
    }
}
