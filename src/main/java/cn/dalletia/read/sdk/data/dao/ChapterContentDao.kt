/*
 * Saves and reads stored chapter text in chapter_contents, where a row is found by the pair of
 * bookUrl and url.
 */
package cn.dalletia.read.sdk.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cn.dalletia.read.sdk.data.enties.ChapterContent

@Dao
interface ChapterContentDao {
    /**
     * A row with the same url and bookUrl as a stored one replaces it whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<ChapterContent>)

    /** The urls of the chapters of a book whose text is stored. */
    @Query("SELECT url FROM chapter_contents WHERE bookUrl = :bookUrl")
    fun getChapterUrlList(bookUrl: String): List<String>

    @Query("SELECT * FROM chapter_contents WHERE bookUrl = :bookUrl AND url = :url")
    fun getContent(bookUrl: String, url: String): ChapterContent?
}
