package com.belrivel.pxreader.bean

/**
 * The user's own rating of a book (/api/book/user/comment/me); score is out of 10.
 */
class BookRate {
    var id: String? = null
    var bookId: String? = null
    var score = 0f
    var content: String? = null
}
