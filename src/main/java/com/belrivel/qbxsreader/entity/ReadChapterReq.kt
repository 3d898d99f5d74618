package com.belrivel.qbxsreader.entity

/**
 * Request body pairing a book id with a list of read chapter strings.
 */
class ReadChapterReq(
    val bookId: String,
    val readChapters: MutableList<String>
)
