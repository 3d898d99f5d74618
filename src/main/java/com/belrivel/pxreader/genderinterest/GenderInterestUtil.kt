/*
 * Keeps one cached GenderInterest, loaded lazily from JSON through SPUtil and written back after
 * each change. refreshGender stores the gender code and posts GenderSelectNextEvent.
 * refreshInterest stores the interest, marks the record saved and posts GenderInterestFinishEvent.
 * The selection activity uses these two events to change page and to finish. Both events are
 * posted even if the write throws.
 */
package com.belrivel.pxreader.genderinterest

import com.belrivel.qbxsreader.support.event.GenderInterestFinishEvent
import com.belrivel.qbxsreader.support.event.GenderSelectNextEvent
import com.google.gson.Gson
import com.brisafen.support.utils.SPUtil
import org.greenrobot.eventbus.EventBus

class GenderInterestUtil {

    companion object {
        /**
         * Null until the first getGenderInterest call; after that the same object is returned and
         * changed in place.
         */
        private var genderInterest: GenderInterest? = null
        private const val SP_GENDER_INTEREST = "genderInterest"

        fun getGenderInterest(): GenderInterest {
            if (genderInterest == null) {
                val genderInterestStr = SPUtil.getString(SP_GENDER_INTEREST)
                // A missing or blank string skips parsing; a parse failure leaves the cache null.
                if (!genderInterestStr.isNullOrBlank()) {
                    try {
                        genderInterest = Gson().fromJson(
                            genderInterestStr,
                            GenderInterest::class.java
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // In either case the fallback is gender 0, no interest and isSaved false.
                if (genderInterest == null) {
                    genderInterest = GenderInterest(0)
                }
            }
            return genderInterest!!
        }

        fun refreshGender(isFemale: Boolean) {
            // 1 for male, 0 for female
            getGenderInterest().gender =
                if (!isFemale) 1 else 0
            try {
                SPUtil.putString(SP_GENDER_INTEREST, Gson().toJson(getGenderInterest()))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            EventBus.getDefault().post(GenderSelectNextEvent())
        }

        fun refreshInterest(interest: String) {
            getGenderInterest().interest = interest
            // The activity's back-button check reads this flag.
            getGenderInterest().isSaved = true
            try {
                SPUtil.putString(SP_GENDER_INTEREST, Gson().toJson(getGenderInterest()))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            EventBus.getDefault().post(GenderInterestFinishEvent())
        }

    }
}
