/*
 * View model state for a progress indicator: a visibility flag, a main-looper handler, a 150 ms
 * minimum display time and a show timestamp.
 */
package com.belrivel.pxreader.base

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.belrivel.ThemeViewModel

class ThemeProgressVM(application: Application) : ThemeViewModel(application) {

    var isShowing: Boolean = false
    val handler = Handler(Looper.getMainLooper())

    // 最短展示时间 (ms)
    var minimumShowTime: Long = 150

    var showTimestamp: Long = 0

}
