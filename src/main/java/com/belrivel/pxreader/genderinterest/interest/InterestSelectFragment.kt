/*
 * Hosts the interest selection screen backed by InterestSelectVM. It requests the kind list in
 * init, and on lazy load it auto-refreshes only when the view model is idle and has no rows.
 */
package com.belrivel.pxreader.genderinterest.interest

import com.belrivel.pxreader.R
import com.belrivel.pxreader.base.BaseThemFragment
import com.belrivel.pxreader.databinding.FragmentInterestSelectBinding

class InterestSelectFragment : BaseThemFragment<FragmentInterestSelectBinding, InterestSelectVM>() {

    override fun getLayoutId(): Int = R.layout.fragment_interest_select

    override fun getViewModelId(): Int = 1

    override fun init() {
        super.init()
        viewModel.getInterestKindList()
    }

    override fun lazyLoadData() {
        // Skips reloading while a refresh is running or rows already exist.
        if (viewModel.refreshing.value != true && viewModel.items.value.isNullOrEmpty()) {

            viewModel.autoRefresh()
        }
    }
}
