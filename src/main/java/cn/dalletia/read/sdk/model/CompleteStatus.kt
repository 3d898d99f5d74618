package cn.dalletia.read.sdk.model

/** How opening the book or loading a chapter ended. */
enum class CompleteStatus {
    SUCCESS,
    /** The book or its catalogue could not be had. */
    BOOK_LOAD_FAILED,
    /** The current chapter's text could not be had. */
    CHAPTER_LOAD_FAILED,
    /** A page turn reached a chapter that was not loaded and is not loading. */
    CHAPTER_PRELOAD_FAILED,
}

class CompleteStatusDetail(val status: CompleteStatus, val detailMsg: String? = null)
