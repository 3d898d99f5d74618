package cn.dalletia.read.sdk.callback

import cn.dalletia.read.sdk.data.enties.Book

/** The outcome of a local import: the stored book, or why nothing was stored. */
interface LocalImportCallback {
    fun onSuccess(book: Book)
    fun onFailed(msg: String)
}
