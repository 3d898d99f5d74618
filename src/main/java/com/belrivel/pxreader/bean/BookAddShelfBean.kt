package com.belrivel.pxreader.bean

/**
 * One book of the /api/add/bookcase body, serialised as {"bookId": ...}.
 */
class BookAddShelfBean(val bookId: String?)
