package cn.dalletia.read.sdk.data.enties

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A book the reader knows: a server book (bookUrl is its id), a transcoded one (its catalogue url)
 * or a local import (its file name, origin "local_import"). durChapter* hold the reading progress.
 */
@Entity(tableName = "books")
data class Book(
    @PrimaryKey
    var bookUrl: String = "",
    var name: String = "",
    var origin: String = "",
    var originName: String = "",
    var latestChapterTitle: String? = null,
    var totalChapterNum: Int = 0,
    var durChapterIndex: Int = 0,
    var durChapterPos: Int = 0,
    var durChapterTitle: String? = null,
) {
    val isLocalBook: Boolean
        get() = origin == "local_import"

    fun isLocalPdf(): Boolean = isLocalBook && bookUrl.endsWith(".pdf", true)

    fun isLocalTxt(): Boolean = isLocalBook && bookUrl.endsWith(".txt", true)
}
