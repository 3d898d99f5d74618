/*
 * Carries the book id, text and score for adding a rating.
 */
package com.belrivel.pxreader.bean

class BookRateAddReq(val bookId: String?, val content: String?, val score: Int )
