/*
 * Drives the reading-history screen. It pages history from the book repository into the shared
 * adapter and runs an edit mode for deleting selected entries. Refresh and load-more both call
 * loadReadHistory, which reads the page and loadType set just before it and reports back through
 * loadFinishOb. removeText holds the selected-count text built from removeFormat. onCreate must
 * run before any click or select-all change, since it fills removeFormat and attaches the item
 * click listener.
 */
package com.belrivel.qbxsreader.bookshelf.readhistory.vm

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.qmin.novel.R
import com.dalletia.base.view.model.BaseViewModel
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity
import com.belrivel.qbxsreader.bookshelf.data.bean.ReadHistory
import com.belrivel.qbxsreader.bookshelf.readhistory.LoadFinish
import com.belrivel.qbxsreader.bookshelf.readhistory.adapter.ReadHistoryAdapter
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository
import com.brisafen.support.rxjava.RxObserver
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.disposables.Disposable

/**
 *     desc   : 阅读历史ViewModel
 */
open class ReadHistoryVM(application: Application) : BaseViewModel(application), OnRefreshLoadMoreListener {
    private val bookRepository: IBookRepository = BookRepositoryFactory.newInstance() //书籍数据获取库
    val adapter = ReadHistoryAdapter()
    private lateinit var removeFormat: String
    val isEditing = MutableLiveData<Boolean>(false)
    /**
     * Next page to request; it starts at 1 and is advanced only after a successful response.
     */
    private var page = 1
    private var loadType = 0 //加载类型，0=刷新，1=加载更多
    val loadFinishOb = MutableLiveData<LoadFinish>()
    /**
     * Set in onDestroy so that repository callbacks arriving later touch neither the adapter nor
     * LiveData.
     */
    private var isDestroy = false
    val removeText = MutableLiveData<String>()
    /**
     * 点击事件
     */
    val onClickListener = View.OnClickListener {
        when (it?.id) {
            R.id.bt_edit -> isEditing.value = true
            R.id.tvCancel -> isEditing.value = false
            R.id.btnDelete -> deleteHistory()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        removeFormat = getApplication<Application>().getString(R.string.format_history_delete_num)
        // In edit mode a tap toggles the row and updates the count text; otherwise it opens the
        // book's detail page.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item?.let {
                try {
                    if (isEditing.value == true) {
                        adapter.changedItemSelectState(item)
                        removeText.value = String.format(removeFormat, adapter.getSelectedNum())

                    } else {
                        // The cast holds only when the lifecycle owner is a Context such as the
                        // activity; any failure is caught and printed below.
                        BookDetailActivity.start(owner as Context, item.id, "阅读历史")
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        // Also fires with the initial false. Every change clears selections and resets the count
        // text to zero.
        isEditing.observe(owner, Observer {
            adapter.notifyEditing(it == true)
            removeText.value = String.format(removeFormat, 0)
        })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        isDestroy = true
        super.onDestroy(owner)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh restarts at page 1 and replaces the list.
        page = 1
        loadType = 0
        loadReadHistory()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more keeps the current page, which the previous success already advanced.
        loadType = 1
        loadReadHistory()
    }

    private fun loadReadHistory() {
        bookRepository.loadPXReadHistory(page, 10, object : RxObserver<ReadHistory?>() {
            override fun onSuccess(readHistory: ReadHistory?) {
                if (isDestroy) {
                    return
                }
                // Advanced even when the response has no list. For example, after page 1 loads,
                // the next load-more asks for page 2.
                page++
                readHistory?.list?.let { list ->
                    when (loadType == 0) {
                        true -> adapter.setNewData(list)
                        else -> adapter.addData(list)
                    }
                }
                // hasMore is true only when this page brought at least one entry, so an empty page
                // ends paging.
                loadFinishOb.value = LoadFinish(loadType, true, readHistory != null && readHistory.list?.isNotEmpty() == true)
            }

            override fun onError(error: String) {
                if (isDestroy) {
                    return
                }
                // The page is not advanced, so a retry requests the same page.
                loadFinishOb.value = LoadFinish(loadType, false, true)
            }

            override fun onSubscribe(d: Disposable) {

            }
        })
    }

    private fun deleteHistory() {
        val selectedList = adapter.getSelectedList()
        // With nothing selected, no request is sent and no dialog is shown.
        if(selectedList.isEmpty()) return
        val ids = StringBuilder()
        selectedList.forEach {
            ids.append(it.id).append(",")
        }
        // Drops the trailing comma; for example, ids 3 and 7 become "3,7".
        if (ids.isNotEmpty()) ids.setLength(ids.length - 1)
        bookRepository.deleteHistory(ids.toString(), object : RxObserver<Any?>() {
            override fun onSuccess(t: Any?) {
                if (isDestroy) return
                dismissDialog()
                // selectedList was captured before the request, so removal still uses those
                // entries after edit mode is left.
                isEditing.value = false
                adapter.removeData(selectedList)
            }

            override fun onError(error: String) {
                if (isDestroy) return
                dismissDialog()
            }

            override fun onSubscribe(d: Disposable) {
                // The progress dialog opens on subscribe and is dismissed on both success and
                // error.
                if (isDestroy) return
                showDialog()
            }
        })
    }

    /**
     * 全选点击事件
     */
    val allSelectCheckedChangedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        adapter.selectAll(isChecked)
        // The count is recomputed from the adapter, so it equals the number of loaded rows when
        // checked and 0 when unchecked.
        removeText.value = String.format(removeFormat, adapter.getSelectedNum())
    }
}
