package cn.dalletia.read.sdk.widget

/** The outcome of ReadNovel.proLoadTransCodeBook: the book and its catalogue stored, or not. */
interface ReadNovelPreLoadCallBack {
    fun success()
    fun error()
}
