package com.dalletia.base.view.net.dialog

import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dalletia.base.BR
import com.dalletia.base.R
import com.dalletia.base.view.databinding.DialogProgressBarBinding
import com.dalletia.base.view.dialog.BaseDialogFragment
import com.dalletia.base.view.dialog.ParentViewModelProvider
import com.dalletia.base.view.net.dialog.model.ProgressBarVM

/**
 * The loading dialog a screen shows while its view model's loading state is true. It is shown in
 * the host given by initActivity/initFragment; isFormExternal names the screen whose loading state
 * a cancel (back) ends.
 */
open class ProgressBarDialog : BaseDialogFragment<DialogProgressBarBinding, ProgressBarVM>() {
    private var hostActivity: FragmentActivity? = null
    private var hostFragment: Fragment? = null
    private var parentProvider: ParentViewModelProvider? = null
    private var message: CharSequence? = null
    private var showing = false

    fun initActivity(activity: FragmentActivity): ProgressBarDialog {
        hostActivity = activity
        return this
    }

    fun initFragment(fragment: Fragment): ProgressBarDialog {
        hostFragment = fragment
        return this
    }

    fun isFormExternal(provider: ParentViewModelProvider): ProgressBarDialog {
        parentProvider = provider
        return this
    }

    /** Shows the dialog (once) with this message under the spinner, or updates the message. */
    fun showProgress(msg: CharSequence?) {
        message = msg
        if (showing) {
            if (isAdded) viewModel.message.value = msg
            return
        }
        val manager = hostFragment?.let { if (it.isAdded) it.childFragmentManager else null }
            ?: hostActivity?.supportFragmentManager ?: return
        if (manager.isStateSaved) return
        showing = true
        show(manager, "ProgressBarDialog")
    }

    override fun dismiss() {
        if (!showing) return
        showing = false
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        showing = false
        super.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.progressCancelListener?.invoke()
    }

    override fun getLayoutId(): Int = R.layout.dialog_progress_bar

    override fun getViewModelId(): Int = BR.viewModel

    override fun attachLoading() {}

    override fun init() {
        viewModel.message.value = message
        parentProvider?.let { parent ->
            viewModel.progressCancelListener = { parent.getParentViewModel().dismissDialog() }
        }
    }

    /** [size] in the TypedValue unit [unit] (1 = dp), in pixels. */
    fun size2px(context: Context, unit: Int, size: Int): Int =
        TypedValue.applyDimension(unit, size.toFloat(), context.resources.displayMetrics).toInt()
}
