package com.dalletia.network.runtime.base.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.dalletia.base.view.model.BaseViewModel
import com.dalletia.network.mvvm.net.IBaseResponse

/**
 * The items of each page response of [source]: a successful page's data (and whether more pages
 * follow, into hasMore); a failed page is toasted and delivers nothing. Either way the refresh and
 * load-more states end. With [isShowLoading] the loading dialog shows until the first response.
 */
fun <T> BaseViewModel.mapPage(source: LiveData<out IBaseResponse<List<T>>>, isShowLoading: Boolean = true): LiveData<List<T>> {
    val result = MediatorLiveData<List<T>>()
    if (isShowLoading) showDialog()
    result.addSource(source) { response ->
        if (isShowLoading) dismissDialog()
        finishRefresh()
        finishLoadMore()
        if (response.isSuccess()) {
            hasMore.value = response.hasMore()
            result.value = response.data()
        } else {
            toastFailure(response)
        }
    }
    return result
}
