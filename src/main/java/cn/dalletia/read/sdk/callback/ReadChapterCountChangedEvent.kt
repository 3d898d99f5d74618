/*
 * An event carrying the open book's id and a list of chapter ids, sent to the SDK callback when
 * the chapter count changes.
 */
package cn.dalletia.read.sdk.callback

import android.app.Activity
import cn.dalletia.read.sdk.ReadNovelSdk
import cn.dalletia.read.sdk.ui.ReadBookManager

class ReadChapterCountChangedEvent(
    val activity: Activity,
    val bookId: String,
    val chapterIdList: List<String>
) :
    ReadEvent(ReadEventType.READ_CHAPTER_COUNT_CHANGED) {
    companion object {
        fun postEvent(
            activity: Activity,
            chapterIdList: List<String>,
        ) {
            // Nothing is posted when no book is open or no callback is set; bookId is taken from
            // the book's bookUrl.
            ReadBookManager.book?.let { book ->
                ReadNovelSdk.getInstance().callback()?.onEvent(
                    ReadChapterCountChangedEvent(
                        activity = activity,
                        bookId = book.bookUrl,
                        chapterIdList = chapterIdList,
                    )
                )
            }
        }
    }
}
