/*
 * Pairs the full list of book categories with the selected ones.
 */
package com.belrivel.pxreader.bean

class InterestKindData(
    val allKindList: List<BookClassify>,
    val selectedKindList: List<BookClassify>
)
