/*
 * Stores and reads Book rows in the books table, keyed by bookUrl; each update touches only the
 * row whose bookUrl matches and changes nothing when no row does.
 */
package cn.dalletia.read.sdk.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cn.dalletia.read.sdk.data.enties.Book

@Dao
interface BookDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg book: Book)

    @Query("SELECT * FROM books WHERE bookUrl = :bookUrl")
    fun getBook(bookUrl: String): Book?

    @Query("DELETE FROM books WHERE bookUrl = :bookUrl")
    fun deleteBookByUrl(bookUrl: String)

    @Query("UPDATE books SET durChapterIndex = :index, durChapterPos = :pos, durChapterTitle = :title WHERE bookUrl = :bookUrl")
    fun saveProgress(bookUrl: String, index: Int, pos: Int, title: String?)

    /**
     * Only a blank stored name is filled; a book that already has a name keeps it.
     */
    @Query("UPDATE books SET name = :name WHERE bookUrl = :bookUrl AND name = ''")
    fun setNameIfNone(bookUrl: String, name: String)
}
