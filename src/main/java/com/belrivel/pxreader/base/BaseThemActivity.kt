/*
 * Base activity that switches the app language before data binding is set up and shows a
 * ThemeProgressBarDialog whenever the inherited loadingState emits true. Subclasses choose
 * cancelability by overriding isLoadingCanCancelable and use newObserve to observe LiveData with
 * this activity as owner.
 */
package com.belrivel.pxreader.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.dalletia.base.view.activity.BaseActivity
import com.dalletia.base.view.model.BaseViewModel
import com.brisafen.support.utils.Store

abstract class BaseThemActivity<T : ViewDataBinding, VM : BaseViewModel> : BaseActivity<T, VM>() {

    protected lateinit var myLoadingObserver: ThemeLoadingObserver

    override fun init() {}

    override fun initViewDataBinding() {
        // Runs before super.initViewDataBinding, so the language switch always comes before the
        // binding is created.
        changeAppLanguage()
        super.initViewDataBinding()
    }

    override fun attachLoading() {
        myLoadingObserver = ThemeLoadingObserver(this, isLoadingCanCancelable())
        loadingState.observe(this, myLoadingObserver)
    }

    open fun isLoadingCanCancelable() = false

    fun <L : Any?> LiveData<L>.newObserve(block: (value: L) -> Unit) {
        observe(this@BaseThemActivity) { block(it) }
    }

    /**
     * 修改App语言
     */
    open fun changeAppLanguage() {
        Store.instance().switchLanguage(this)
    }
}
