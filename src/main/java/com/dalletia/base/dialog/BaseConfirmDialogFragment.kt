/*
 * Base for confirm dialogs built on BaseDialogFragment, tied to the dialog_base_confirm layout
 * with a BaseConfirmVM bound as the binding's viewModel variable. On start it reads the view model
 * to set cancelability, window size and gravity. On dismiss it notifies the view model before the
 * superclass handles dismissal.
 */
package com.dalletia.base.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.dalletia.base.BR
import com.dalletia.base.R
import com.dalletia.base.dialog.model.BaseConfirmVM
import com.dalletia.base.utils.DisplayUtils
import com.dalletia.base.view.dialog.BaseDialogFragment
import com.dalletia.base.view.model.BaseViewModel

abstract class BaseConfirmDialogFragment<T : ViewDataBinding, VM : BaseConfirmVM> :
    BaseDialogFragment<T, VM>() {
    override fun getViewModelId(): Int {
        return BR.viewModel
    }
    override fun getLayoutId(): Int {
        return R.layout.dialog_base_confirm
    }
    override fun getDefaultVMClass(): Class<BaseViewModel> {
        return BaseConfirmVM::class.java as Class<BaseViewModel>
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The same flag controls cancelling by back press and by touching outside.
        dialog?.setCancelable(viewModel.cancelOnTouchOutSideOrBack)
        dialog?.setCanceledOnTouchOutside(viewModel.cancelOnTouchOutSideOrBack)
        window?.let {
            // A size of zero or below that is neither MATCH_PARENT (-1) nor WRAP_CONTENT (-2)
            // counts as unset. For example, width 0 with height 400 gives full screen width and
            // wrapped height, so both dimensions are replaced.
            if (
                (viewModel.windowWidth != ViewGroup.LayoutParams.MATCH_PARENT && viewModel.windowWidth != ViewGroup.LayoutParams.WRAP_CONTENT && viewModel.windowWidth <= 0) ||
                (viewModel.windowHeight != ViewGroup.LayoutParams.MATCH_PARENT && viewModel.windowHeight != ViewGroup.LayoutParams.WRAP_CONTENT && viewModel.windowHeight <= 0)
            ) {
                it.setLayout(DisplayUtils(context).screenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                it.setLayout(viewModel.windowWidth, viewModel.windowHeight)
            }
            // If setting the gravity throws, the dialog is centred instead.
            try {
                it.setGravity(viewModel.windowGravity)
            } catch (e: Exception) {
                e.printStackTrace()
                it.setGravity(Gravity.CENTER)
            }
        }
    }

    override fun init() {
        // Applies the view model's values to the views immediately rather than waiting for the
        // next frame.
        binding.executePendingBindings()
    }

    override fun onDismiss(dialog: DialogInterface) {
        viewModel.onDismiss()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
