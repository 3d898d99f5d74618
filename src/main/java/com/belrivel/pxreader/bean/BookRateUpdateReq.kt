/*
 * Carries the comment id, text and score for updating a rating.
 */
package com.belrivel.pxreader.bean

class BookRateUpdateReq(val commentId: String?, val content: String?, val score: Int )
