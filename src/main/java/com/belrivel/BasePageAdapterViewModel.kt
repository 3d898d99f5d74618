/*
 * Turns paged API responses into a list of item view models. Each change of the inherited pageNo
 * re-runs getPageData, and the result passes through mapPage. onCreate observes that result,
 * converts every element with getItemVM and hands the batch to refreshList. isClearData decides
 * whether a page replaces or extends the current items. addData and addDataList edit items outside
 * the paging flow by copying the current list and assigning a new one.
 */
package com.belrivel

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

import com.dalletia.base.extension.reloadList
import com.dalletia.bindingadapter.itembindings.ItemLayoutRes
import com.dalletia.network.runtime.base.model.mapPage
import com.brisafen.support.entity.ApiResponse

/**
 * 基于分页的ViewModel实现
 */
abstract class BasePageAdapterViewModel<VM : ItemLayoutRes, T>(
    viewModelId: Int,
    itemLayoutId: Int,
    application: Application? = null
) : BaseAdapterViewModel<VM>(
    viewModelId,
    itemLayoutId,
    application
) {
    //列表的数据源(分页接口)
    private val dataResultList: LiveData<ApiResponse<List<T>>> = pageNo.switchMap {
        return@switchMap getPageData()
    }

    //列表的实际数据
    private val dataResultPage: LiveData<List<T>> =
        mapPage(dataResultList, isShowLoading = false)


    /**
     * viewModel数据源初始化
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        //数据列表监听
        dataResultPage.observe(owner,  {
            val itemList: MutableList<VM> = mutableListOf()
            it?.let { list ->
                onItemVMCreateStart(list.size)
                list.forEach { item: T ->
                    getItemVM(item)?.run {
                        itemList.add(this)
                    }
                }
            }
            refreshList(isClearData(), itemList)
        })
    }

    /**
     * 刷新列表
     */
    @Suppress("SameParameterValue")
    protected open fun refreshList(clearData: Boolean, list: MutableList<VM>) {
        // A page that is neither a reload nor non-empty leaves items unchanged, so an empty later
        // page triggers no update.
        if (clearData || list.isNotEmpty()) {
            items.reloadList(clearData, list)
        }
    }

    /**
     * 是否需要清空数据
     */
    protected open fun isClearData(): Boolean {
        return isInitRealPageNo()
    }

    /**
     * 添加一条数据
     */
    protected fun addData(data: VM, index: Int? = null) {
        addDataList(mutableListOf(data), index)
    }

    /**
     * 添加列表数据，index为负数时插入到列表头部
     */
    protected fun addDataList(data: List<VM>?, index: Int? = null) {
        data?.run {
            val list = mutableListOf<VM>()
            items.value?.forEach {
                list.add(it)
            }
            // With 3 current items, an index of null or 5 appends at the end, -1 inserts at the
            // front and 1 inserts after the first item.
            if (index == null || index >= list.size) {
                list.addAll(this)
            } else {
                if (index < 0) {
                    list.addAll(0, this)
                } else {
                    list.addAll(index, this)
                }
            }
            items.value = list
        }
    }

    /**
     * 数据集合生成
     */
    protected open fun onItemVMCreateStart(size: Int) {

    }

    /**
     * 获取分页数据结合(分页组件调用)
     */
    protected abstract fun getPageData(): LiveData<ApiResponse<List<T>>>


    /**
     * 得到VM适配器
     */
    protected abstract fun getItemVM(bean: T): VM?
}
