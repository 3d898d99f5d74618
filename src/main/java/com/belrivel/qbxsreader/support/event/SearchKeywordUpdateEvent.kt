package com.belrivel.qbxsreader.support.event

/**
 * A keyword picked from the search history, to be searched.
 */
class SearchKeywordUpdateEvent(val keyword: String?)
