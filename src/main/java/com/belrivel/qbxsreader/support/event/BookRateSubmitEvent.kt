/*
 * Carries a book id, a float score and optional content for rating submission.
 */
package com.belrivel.qbxsreader.support.event

class BookRateSubmitEvent(val bookId: String?, val score: Float, val content: String?)
