/*
 * Holds the gender choice for the selection screen. onCreate loads the stored gender into
 * isFemale, and taps on the two options switch it. The next button sends the choice to two server
 * endpoints at once and merges both results into one response. The second block passed to
 * launchFilterResultDefaultErrorHandle then saves the choice locally. Gender is coded 0 for female
 * and 1 for male.
 */
package com.belrivel.pxreader.genderinterest.gender

import android.app.Application
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.belrivel.ThemeViewModel
import com.belrivel.pxreader.R
import com.belrivel.pxreader.genderinterest.GenderInterestUtil
import com.belrivel.qbxsreader.api.BookApiUtil
import com.belrivel.qbxsreader.support.NoFastClickListener
import com.brisafen.support.entity.ApiResponse

import kotlinx.coroutines.async

class GenderSelectVM(application: Application) : ThemeViewModel(application) {
    val isFemale = MutableLiveData<Boolean>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A stored gender of 0 selects female; any other value selects male.
        isFemale.value = GenderInterestUtil.getGenderInterest().gender == 0
    }

    val onClickListener: NoFastClickListener = object : NoFastClickListener() {
        override fun onSimpleClick(v: View?) {
            when (v?.id) {
                R.id.rlGirl -> isFemale.value = true
                R.id.rlBoy -> isFemale.value = false
                R.id.tvNext -> updateGender()
                else -> {
                }
            }
        }
    }

    private fun updateGender() {
        // If isFemale was never set, its value is null, so gender is 1 and male is sent.
        val gender = if (isFemale.value == true) 0 else 1
        launchFilterResultDefaultErrorHandle({
            val response = ApiResponse<Any?>()
            // Both requests start together and send the on-screen choice.
            val touristBack = async { BookApiUtil.getRetrofitApi().modifyTouristGender(gender.toString()) }
            // This endpoint takes words rather than the numeric code: gender 1 sends "man" and 0
            // sends "woman".
            val channelBack = async { BookApiUtil.getRetrofitApi().modifyChannelGender(if (1 == gender) "man" else "woman") }
            // Succeeds (200) only when both requests succeed, otherwise -1
            if (touristBack.await()?.code == 200) {
                // channelBack is awaited only after the tourist request returns 200. For example,
                // tourist 200 and channel 500 give -1.
                response.code = if (channelBack.await()?.code == 200) 200 else -1
            } else {
                response.code = -1
            }
            response
        }, {
            // Saves the on-screen choice that was sent.
            GenderInterestUtil.refreshGender(gender == 0)
        }, isShowErrorMsg = true)
    }
}
