/*
 * Progress dialog that, in onStart, makes its window a centred square with no dimming. It applies
 * the cancelable flag stored by initCanCancelable and forwards cancels to the view model's
 * progressCancelListener.
 */
package com.belrivel.pxreader.base

import android.view.Gravity
import com.dalletia.base.view.net.dialog.ProgressBarDialog
import com.dalletia.base.view.net.dialog.model.ProgressBarVM

/**
 * 主题加载背景框
 */
class ThemeProgressBarDialog : ProgressBarDialog() {
    private var isCanCancelable = false

    /**
     * Call this before the dialog starts, because onStart reads the flag.
     */
    fun initCanCancelable(isCanCancelable: Boolean):ThemeProgressBarDialog{
        this.isCanCancelable = isCanCancelable
        return this
    }

    override fun onStart() {
        super.onStart()
        //重置尺寸
        val window = dialog?.window
        window?.run {
            // Falls back to 144 px when no context is attached.
            val width = this@ThemeProgressBarDialog.context?.let { size2px(it, 1, 72) } ?: 144
            setLayout(width, width)
            setGravity(Gravity.CENTER)
            setDimAmount(0f)
        }
        //设置可取消
        dialog?.setCancelable(isCanCancelable)
        dialog?.setOnCancelListener {
            (viewModel as ProgressBarVM).progressCancelListener?.invoke()
        }
        //点击外部不可关闭
        dialog?.setCanceledOnTouchOutside(false)

    }
}
