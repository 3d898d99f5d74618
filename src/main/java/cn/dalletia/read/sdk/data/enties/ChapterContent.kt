package cn.dalletia.read.sdk.data.enties

import androidx.room.Entity

/** The stored text of one chapter (url and bookUrl as in BookChapter). */
@Entity(tableName = "chapter_contents", primaryKeys = ["url", "bookUrl"])
data class ChapterContent(
    var url: String = "",
    var bookName: String = "",
    var title: String = "",
    var content: String = "",
    var bookUrl: String = "",
    var index: Int = 0,
)
