package com.dalletia.base.view.dialog

import com.dalletia.base.view.model.BaseViewModel

/**
 * A screen whose view model a dialog it opens can reach (the base activity, fragment and dialog
 * fragment are ones).
 */
interface ParentViewModelProvider {
    fun getParentViewModel(): BaseViewModel
}
