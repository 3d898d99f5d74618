/*
 * Loads every interest kind and the user's selected kinds in parallel, then builds one row view
 * model per kind. All rows share a single selection LiveData. An item click toggles a kind in or
 * out of that list. Save posts the selected ids as one comma-joined string and, on success,
 * refreshes the stored interest with the same string. isNeedBack is set on create from whether a
 * gender interest is already saved.
 */
package com.belrivel.pxreader.genderinterest.interest

import android.app.Application
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.dalletia.base.extension.reloadList
import com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter
import com.belrivel.BaseAdapterViewModel
import com.belrivel.pxreader.R
import com.belrivel.pxreader.bean.BookClassify
import com.belrivel.pxreader.bean.InterestKindData
import com.belrivel.pxreader.genderinterest.GenderInterestUtil
import com.belrivel.qbxsreader.api.BookApiUtil
import com.belrivel.qbxsreader.support.NoFastClickListener
import com.brisafen.support.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class InterestSelectVM(app: Application) :
    BaseAdapterViewModel<ItemInterestSelectVM>(1, R.layout.item_interest_select, app) {
    val isNeedBack = MutableLiveData<Boolean>()


    /**
     * Holds the same BookClassify instances that back the rows, taken from allKindList, so
     * contains and remove in onItemClick match the clicked row's object.
     */
    val selectedInterestKinds = MutableLiveData<MutableList<BookClassify>>()

    val onClickListener = object : NoFastClickListener() {
        override fun onSimpleClick(v: View?) {
            when (v?.id) {
                R.id.ivBack -> {
                    finish()
                }
                R.id.tvSave -> {
                    saveInterestKind()
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        isNeedBack.value = GenderInterestUtil.getGenderInterest().isSaved
    }

    override fun onItemClick(
        adapter: BindingRecyclerViewAdapter<ItemInterestSelectVM>,
        view: View,
        item: ItemInterestSelectVM,
        position: Int
    ) {
        // Before refreshData runs the value is null and clicks do nothing; reassigning the same
        // mutated list makes LiveData dispatch again so observers see the toggle.
        selectedInterestKinds.value?.let { mList ->
            if (mList.contains(item.bookClassify)) {
                mList.remove(item.bookClassify)
            } else {
                mList.add(item.bookClassify)
            }
            selectedInterestKinds.value = mList
        }
    }

    override fun autoRefresh() {
        super.autoRefresh()
        getInterestKindList()
    }

    override fun refresh() {
        super.refresh()
        getInterestKindList()
    }

    fun getInterestKindList() {
        // Both outcomes end the refresh state; a null success payload leaves the current rows
        // untouched.
        launchFilterResultDefaultErrorHandle(getInterestKindData(),
            error = {
                finishRefresh()
            }, success = { data ->
                finishRefresh()
                data?.let {
                    refreshData(it)
                }
            }, isShowDialog = true, isShowErrorMsg = false)
    }

    // Loads all kinds and the user's selected kinds concurrently and merges them into one response
    private fun getInterestKindData(): suspend CoroutineScope.() -> ApiResponse<InterestKindData> =
        {
            ApiResponse<InterestKindData>().apply {
                // The code is fixed to 200 whatever the two inner calls return, and a null
                // response or null data from either becomes an empty list.
                code = 200
                // Both requests start before either await, so they run concurrently; an exception
                // from either escapes this block.
                val allKindDef = async {
                    BookApiUtil.getRetrofitApi().getAllInterestKinds()
                }
                val selectedKindDef = async {
                    BookApiUtil.getRetrofitApi().getSelectedInterestKinds()
                }
                val allKind = allKindDef.await()?.data ?: arrayListOf()
                val selectedKind = selectedKindDef.await()?.data ?: arrayListOf()
                data = InterestKindData(allKind, selectedKind)
            }
        }

    /**
     * The selection follows selectedKindList order: typeIds [5, 2] against ids [2, 3, 5] give
     * [kind 5, kind 2]; unmatched typeIds are dropped and repeated ones are added twice.
     */
    private fun refreshData(interestKindData: InterestKindData) {
        val mList = mutableListOf<BookClassify>()
        for (selectedKind in interestKindData.selectedKindList) {
            for (allKind in interestKindData.allKindList) {
                if (selectedKind.typeId == allKind.id) {
                    mList.add(allKind)
                    break
                }
            }
        }
        selectedInterestKinds.value = mList

        val viewModelList = arrayListOf<ItemInterestSelectVM>()
        for (allKind in interestKindData.allKindList) {
            viewModelList.add(ItemInterestSelectVM(allKind, selectedInterestKinds))
        }
        items.reloadList(true, viewModelList)

    }

    /**
     * An empty selection sends no request; ids 4, 7 and 9 produce "4,7,9".
     */
    private fun saveInterestKind() {
        selectedInterestKinds.value?.let { mList ->
            if (mList.isNotEmpty()) {
                val reportKinds = StringBuilder().apply {
                    mList.forEachIndexed { index, bookClassify ->
                        append(bookClassify.id)
                        // The comma goes after every id except the last, so there is no trailing
                        // separator.
                        if (index < mList.size - 1) {
                            append(",")
                        }
                    }
                }.toString()

                launchFilterResultDefaultErrorHandle(request = {
                    BookApiUtil.getRetrofitApi().reportSelectedInterestKinds(reportKinds)
                }, success = {
                    GenderInterestUtil.refreshInterest(reportKinds)
                }, isShowDialog = true)
            }
        }

    }
}
