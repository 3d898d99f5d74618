/*
 * View model for the gender and interest activity, adding nothing to ThemeViewModel.
 */
package com.belrivel.pxreader.genderinterest

import android.app.Application
import com.belrivel.ThemeViewModel

class GenderInterestSelectVM(application: Application) : ThemeViewModel(application)
