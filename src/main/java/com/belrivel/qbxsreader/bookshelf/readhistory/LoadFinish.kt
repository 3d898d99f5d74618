/*
 * Result of one history page load: load type, success, and whether more remains.
 */
package com.belrivel.qbxsreader.bookshelf.readhistory

class LoadFinish(val loadType: Int, val success: Boolean, val hasMore: Boolean)
