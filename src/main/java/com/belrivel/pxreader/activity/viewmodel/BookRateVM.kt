/*
 * Reuses the shared rating screen logic and adds only an analytics event, tracked when the
 * lifecycle reaches onCreate.
 */
package com.belrivel.pxreader.activity.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.brisafen.support.track.AppEventTrack

class BookRateVM(application: Application) : BaseBookRateVM(application) {


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        AppEventTrack.track("Bookdetail_pingfen")
    }
}
