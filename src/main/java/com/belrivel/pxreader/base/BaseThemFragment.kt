/*
 * Fragment version of BaseThemActivity, without the language switch. attachLoading connects
 * loadingState to a ThemeLoadingObserver built for this fragment, and newObserve registers
 * observers with the fragment as lifecycle owner.
 */
package com.belrivel.pxreader.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.dalletia.base.view.fragment.BaseFragment
import com.dalletia.base.view.model.BaseViewModel

abstract class BaseThemFragment<T : ViewDataBinding, VM : BaseViewModel> : BaseFragment<T, VM>() {

    protected lateinit var myLoadingObserver: ThemeLoadingObserver

    override fun init() {}

    override fun attachLoading() {
        myLoadingObserver = ThemeLoadingObserver(this, isLoadingCanCancelable())
        loadingState.observe(this, myLoadingObserver)
    }

    open fun isLoadingCanCancelable() = false

    fun <L : Any?> LiveData<L>.newObserve(block: (value: L) -> Unit) {
        // The owner is the fragment itself, not its view lifecycle.
        observe(this@BaseThemFragment) { block(it) }
    }
}
