/*
 * Holds the intent of a scheme launch and, one second after each new value, decodes its URI, hands
 * it to NewSchemeUtil.schemeJump and finishes the screen. A main-thread handler carries the delay,
 * onCreate registers the observer and onDestroy clears pending work.
 */
package com.belrivel.pxreader.scheme

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.belrivel.ThemeViewModel
import com.belrivel.pxreader.utils.NewSchemeUtil
import java.net.URLDecoder

class SchemeVM(application: Application? = null) : ThemeViewModel(application) {
    private val handler: Handler = Handler(Looper.getMainLooper())

    val schemeUrl = MutableLiveData<Intent>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        schemeUrl.observe(owner) { intent ->
            handler.removeCallbacksAndMessages(null)
            // Pending posts were removed just before, so a newer intent within 1000 ms replaces
            // the older one.
            handler.postDelayed({
                try {
                    // With neither data nor a uriData extra, the string "null" is decoded and
                    // matches no route.
                    val queryUrl: Uri? = intent.data ?: intent.getParcelableExtra("uriData")
                    val url = URLDecoder.decode(queryUrl.toString(), "UTF-8")
                    NewSchemeUtil.schemeJump(context, url)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                finish()
            }, 1000)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy(owner)
    }
}
