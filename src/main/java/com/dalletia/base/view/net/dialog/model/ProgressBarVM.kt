package com.dalletia.base.view.net.dialog.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalletia.base.view.model.BaseViewModel

/**
 * State of the loading dialog: the message under the spinner, and what a cancel (back) does.
 */
open class ProgressBarVM(application: Application) : BaseViewModel(application) {
    val message = MutableLiveData<CharSequence>()

    var progressCancelListener: (() -> Unit)? = null
}
