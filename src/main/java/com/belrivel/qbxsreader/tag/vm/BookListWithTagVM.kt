/*
 * Paged view model for books under one tag. initData stores the book id and tag and starts a
 * refresh. The base class then asks getPageData for each page and wraps each returned BookWithTag
 * in an item view model. Tapping an item opens its book detail, and the refresh view restarts
 * loading.
 */
package com.belrivel.qbxsreader.tag.vm

import android.app.Application
import android.view.View

import androidx.lifecycle.LiveData

import cn.qmin.novel.R

import com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter
import com.belrivel.BasePageAdapterViewModel
import com.belrivel.qbxsreader.api.BookApiUtil
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity
import com.belrivel.qbxsreader.support.NoFastClickListener
import com.belrivel.qbxsreader.tag.model.BookWithTag
import com.brisafen.support.entity.ApiResponse

class BookListWithTagVM constructor(application: Application) :
    BasePageAdapterViewModel<ItemBookListWithTagVM, BookWithTag>(
        1,
        R.layout.item_book_list_with_tag,
        application
    ) {
    private var bookId: String? = null
    private var tag: String? = null

    override fun getPageData(): LiveData<ApiResponse<List<BookWithTag>>> {
        // Sends page "1" when the page number has no value yet.
        val pageNo = pageNo.value?.toString() ?: "1"
        // A null or blank book id queries by tag alone; otherwise the book id and tag are sent
        // together.
        return if (bookId.isNullOrBlank()) {
            BookApiUtil.getRetrofitApi().getBookListWithHotTag(tag, pageNo)
        } else {
            BookApiUtil.getRetrofitApi().getBookListWithTag(bookId, tag, pageNo)
        }
    }

    override fun getItemVM(bean: BookWithTag): ItemBookListWithTagVM {
        return ItemBookListWithTagVM(bean)
    }

    override fun onItemClick(
        adapter: BindingRecyclerViewAdapter<ItemBookListWithTagVM>,
        view: View,
        item: ItemBookListWithTagVM,
        position: Int
    ) {
        BookDetailActivity.start(view.context, item.item.id, "标签列表页")
    }

    val onClickListener = object : NoFastClickListener() {
        override fun onSimpleClick(v: View?) {
            // Only the tvRefresh id is handled; clicks on other views do nothing.
            when (v?.id) {
                R.id.tvRefresh -> autoRefresh()
            }
        }
    }

    /**
     * 初始化数据
     * @param bookId  接口通过书得id获取的标签优先
     * @param tag 如果bookId存在，意味着此tag可能存在缓存以及参数中，并不一定是热门tag第一个
     */
    fun initData(bookId: String?, tag: String?) {
        // Both fields are set before autoRefresh because getPageData reads them.
        this.bookId = bookId
        this.tag = tag
        autoRefresh()
    }
}
