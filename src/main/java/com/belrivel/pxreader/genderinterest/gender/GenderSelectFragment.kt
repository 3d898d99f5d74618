/*
 * Shows the gender choice screen by pairing the fragment_gender_select layout with GenderSelectVM,
 * which loads, changes and saves the choice.
 */
package com.belrivel.pxreader.genderinterest.gender

import com.belrivel.pxreader.R
import com.belrivel.pxreader.base.BaseThemFragment
import com.belrivel.pxreader.databinding.FragmentGenderSelectBinding

class GenderSelectFragment : BaseThemFragment<FragmentGenderSelectBinding, GenderSelectVM>() {
    override fun getLayoutId(): Int = R.layout.fragment_gender_select
    override fun getViewModelId(): Int = 1
    override fun lazyLoadData() {}
}
