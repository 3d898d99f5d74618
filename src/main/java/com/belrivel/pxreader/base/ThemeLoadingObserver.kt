/*
 * Turns Boolean loading states into dialog actions: true shows the ThemeProgressBarDialog with the
 * current progress text, false dismisses it, and null is ignored. The host-taking constructors
 * build the dialog. The no-argument constructor leaves dialog null, so onChanged does nothing
 * unless a subclass sets dialog.
 */
package com.belrivel.pxreader.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.dalletia.base.view.dialog.BaseDialogFragment
import com.dalletia.base.view.dialog.ParentViewModelProvider

open class ThemeLoadingObserver: Observer<Boolean?> {
    protected var dialog: ThemeProgressBarDialog? = null

    /**
     * 旋转加载框提示信息
     */
    var progress: CharSequence? = null

    constructor()
    /**
     * The activity must implement ParentViewModelProvider, or the cast throws ClassCastException;
     * the same holds for the fragment constructor.
     */
    constructor(activity: FragmentActivity, isCanCancelable: Boolean = false) {
        dialog =
            ThemeProgressBarDialog().initCanCancelable(isCanCancelable).initActivity(activity)
                    .isFormExternal(activity as ParentViewModelProvider) as ThemeProgressBarDialog
    }
    constructor(fragment: Fragment, isCanCancelable: Boolean = false) {
        dialog =
            ThemeProgressBarDialog().initCanCancelable(isCanCancelable).initFragment(fragment)
                    .isFormExternal(fragment as ParentViewModelProvider) as ThemeProgressBarDialog
    }

    override fun onChanged(show: Boolean?) {
        show ?: return
        if (show) {
            dialog?.showProgress(progress)
        }else{
            dialog?.dismiss()
        }
    }
}
