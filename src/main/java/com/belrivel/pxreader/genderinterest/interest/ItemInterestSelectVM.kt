/*
 * Row view model that holds one kind and the selection LiveData it shares with every other row and
 * with InterestSelectVM, which mutates it on click.
 */
package com.belrivel.pxreader.genderinterest.interest

import androidx.lifecycle.MutableLiveData
import com.dalletia.bindingadapter.itembindings.ItemLayoutRes
import com.belrivel.pxreader.R
import com.belrivel.pxreader.bean.BookClassify

class ItemInterestSelectVM(
    val bookClassify: BookClassify,
    val selectedList: MutableLiveData<MutableList<BookClassify>>
) : ItemLayoutRes {
    override val layoutRes: Int get() {
        return R.layout.item_interest_select
    }
}
