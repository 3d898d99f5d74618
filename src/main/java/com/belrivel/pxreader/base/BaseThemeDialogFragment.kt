/*
 * Dialog-fragment base that shows a ThemeProgressBarDialog while loadingState is true and hides it
 * on false. The observer is private here, so subclasses cannot reach it.
 */
package com.belrivel.pxreader.base

import androidx.databinding.ViewDataBinding
import com.dalletia.base.view.dialog.BaseDialogFragment
import com.dalletia.base.view.model.BaseViewModel

abstract class BaseThemeDialogFragment<T : ViewDataBinding,VM : BaseViewModel> : BaseDialogFragment<T,VM>(){
    private lateinit var myLoadingObserver: ThemeLoadingObserver

    override fun attachLoading() {
        myLoadingObserver = ThemeLoadingObserver(this, isLoadingCanCancelable())
        loadingState.observe(this, myLoadingObserver)
    }

    open fun isLoadingCanCancelable() = false
}
