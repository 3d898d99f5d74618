/*
 * Passes the launching intent to SchemeVM, which routes it after a delay and closes this screen;
 * back presses are ignored so the wait cannot be cut short.
 */
package com.belrivel.pxreader.scheme

import com.belrivel.pxreader.R
import com.belrivel.pxreader.base.BaseThemActivity
import com.belrivel.pxreader.databinding.ActivitySchemeBinding

/**
 *description: Scheme 跳转中转 Activity，延迟处理 Scheme 参数，防止重复跳转
 */
class SchemeActivity : BaseThemActivity<ActivitySchemeBinding, SchemeVM>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_scheme
    }

    override fun getViewModelId(): Int {
        return 1
    }

    override fun init() {
        super.init()
        viewModel.schemeUrl.value = intent
    }

    //禁止返回
    override fun onBackPressed() {
    }

}
