package cn.dalletia.read.sdk.data.enties

import androidx.room.Entity

/**
 * One catalogue entry: url is the chapter's id on the server, its link for a transcoded book, or
 * a made-up key for a local one. download is true once its text is stored in ChapterContent.
 * isPay marks a chapter the server sells for coin coins.
 */
@Entity(tableName = "chapters", primaryKeys = ["url", "bookUrl"])
data class BookChapter(
    var url: String = "",
    var title: String = "",
    var bookUrl: String = "",
    var index: Int = 0,
    var isCompleted: Boolean = false,
    var download: Boolean = false,
    var isPay: Boolean = false,
    var coin: Int = 0,
)
