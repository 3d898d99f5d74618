/*
 * Holds a gender code, optional interest text and a completed flag, stored as JSON by
 * GenderInterestUtil.
 */
package com.belrivel.pxreader.genderinterest

class GenderInterest(
    var gender: Int,
    var interest: String ?= null,
    var isSaved: Boolean = false
)
