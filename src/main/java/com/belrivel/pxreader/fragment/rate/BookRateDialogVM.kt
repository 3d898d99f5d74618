/*
 * View model for the reader's rating dialog: it records a "Reader_pingfen" tracking event when
 * created and dismisses the dialog when close is called.
 */
package com.belrivel.pxreader.fragment.rate

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.belrivel.pxreader.activity.viewmodel.BaseBookRateVM
import com.brisafen.support.track.AppEventTrack

class BookRateDialogVM(application: Application) : BaseBookRateVM(application) {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        AppEventTrack.track("Reader_pingfen")
    }

    override fun close() {
        dismiss()
    }
}
