/*
 * Reads the SIM country code from TelephonyManager once and caches it in a companion field; on
 * failure it prints the error, returns an empty string and tries again on the next call.
 */
package com.belrivel.pxreader.utils

import android.content.Context
import android.telephony.TelephonyManager
import com.dalletia.base.utils.ContextKeep

/**
 *description: SIM 卡国家码获取
 */
class SimUtil {

    companion object {

        private var simCountryIso: String? = null

        @JvmStatic
        fun getSimCountryIso(): String {
            if (simCountryIso == null) {
                try {
                    val telephonyManager =
                        ContextKeep.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // A returned empty code is cached too, so no further lookups follow.
                    simCountryIso = telephonyManager.simCountryIso
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return simCountryIso ?: ""
        }

    }
}
