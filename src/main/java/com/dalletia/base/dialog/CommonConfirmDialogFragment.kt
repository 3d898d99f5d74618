/*
 * Concrete confirm dialog that uses the base behaviour with the generated DialogBaseConfirmBinding
 * and a plain BaseConfirmVM.
 */
package com.dalletia.base.dialog

import com.dalletia.base.databinding.DialogBaseConfirmBinding
import com.dalletia.base.dialog.model.BaseConfirmVM

class CommonConfirmDialogFragment :
    BaseConfirmDialogFragment<DialogBaseConfirmBinding, BaseConfirmVM>() {
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
