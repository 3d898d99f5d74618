package cn.dalletia.read.sdk.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import cn.dalletia.read.sdk.data.enties.BookChapter

@Dao
interface BookChapterDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<BookChapter>)

    /** Updates the chapters that are stored and adds those that are not. */
    @Upsert
    fun upDateList(list: List<BookChapter>)

    @Query("SELECT * FROM chapters WHERE bookUrl = :bookUrl ORDER BY `index`")
    fun getChapterList(bookUrl: String): List<BookChapter>

    @Query("SELECT * FROM chapters WHERE bookUrl = :bookUrl AND `index` = :index")
    fun getChapter(bookUrl: String, index: Int): BookChapter?

    /** The chapters from fromIndex on whose download state is [download], in order. */
    @Query("SELECT * FROM chapters WHERE bookUrl = :bookUrl AND `index` >= :fromIndex AND download = :download ORDER BY `index`")
    fun getDownloadStatusChapterList(bookUrl: String, fromIndex: Int, download: Boolean): MutableList<BookChapter>?

    @Query("UPDATE chapters SET download = 1 WHERE bookUrl = :bookUrl AND url = :url")
    fun setDownloaded(bookUrl: String, url: String)
}
