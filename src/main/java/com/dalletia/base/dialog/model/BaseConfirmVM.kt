/*
 * Holds the texts, window settings and listener for a confirm dialog. The two click listeners call
 * dismiss with true or false, and onDismiss reports the result to the listener by reading the
 * dismiss event value.
 */
package com.dalletia.base.dialog.model

import android.app.Application
import android.view.Gravity
import android.view.View

import com.dalletia.base.listener.OnSelectClickListener
import com.dalletia.base.view.model.BaseViewModel

open class BaseConfirmVM(application: Application) : BaseViewModel(application) {
    var title: CharSequence? = null
    var content: CharSequence? = null
    var positiveText: CharSequence? = null
    var negativeText: CharSequence? = null
    var listener: OnSelectClickListener<Any?>? = null
    var windowWidth = 0
    var windowHeight = 0
    var windowGravity = Gravity.CENTER
    var cancelOnTouchOutSideOrBack = true

    val cancelOnClick = object : View.OnClickListener {
        override fun onClick(view: View?) {
            dismiss(false)
        }
    }

    val confirmOnClick = object : View.OnClickListener {
        override fun onClick(view: View?) {
            dismiss(true)
        }
    }

    fun onDismiss() {
        listener?.run {
            // Only a value of exactly true leads to onConfirm; false or null leads to onCancel,
            // and a null listener gets no call.
            if (uiChangeLiveData.dismissEvent.value == true) {
                onConfirm(null)
            } else {
                onCancel()
            }
        }
    }
}
