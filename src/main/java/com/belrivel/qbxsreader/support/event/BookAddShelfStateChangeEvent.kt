package com.belrivel.qbxsreader.support.event

/**
 * A book was added to or removed from the shelf.
 */
class BookAddShelfStateChangeEvent(val bookId: String?, val isAddToShelf: Boolean)
