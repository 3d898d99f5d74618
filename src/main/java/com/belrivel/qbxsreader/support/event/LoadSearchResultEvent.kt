package com.belrivel.qbxsreader.support.event

/**
 * Sticky: the keyword the search results page is to show.
 */
class LoadSearchResultEvent(val keyword: String?)
