package cn.dalletia.read.sdk.constant

/** Which way a page turn goes. */
enum class PageDirection {
    PREV, NEXT
}
