/*
 * Hosts the Play in-app review screen: it gives the base activity its layout and binding id, and
 * once base setup in init is done it starts GoogleRateUsVM.rateUs with this activity.
 */
package com.belrivel.pxreader.rateus

import com.belrivel.pxreader.R
import com.belrivel.pxreader.base.BaseThemActivity
import com.belrivel.pxreader.databinding.ActivityGoogleRateUsBinding

/**
 * Google Play rate us screen
 */
class GoogleRateUsActivity : BaseThemActivity<ActivityGoogleRateUsBinding, GoogleRateUsVM>() {
    private val layoutId = R.layout.activity_google_rate_us
    private val viewModelId = 1

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getViewModelId(): Int {
        return viewModelId
    }

    override fun init() {
        super.init()
        viewModel.rateUs(this)
    }
}
