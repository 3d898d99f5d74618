/*
 * Defines the Room database that stores books, their chapters and chapter content, and builds it
 * through a single factory that adds the migrations and a creation callback. Callers take DAOs
 * from the abstract properties on the instance that createDatabase returns, and Room generates
 * their implementations.
 */
package cn.dalletia.read.sdk.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import cn.dalletia.read.sdk.data.dao.BookChapterDao
import cn.dalletia.read.sdk.data.dao.BookDao
import cn.dalletia.read.sdk.data.dao.ChapterContentDao
import cn.dalletia.read.sdk.data.enties.Book
import cn.dalletia.read.sdk.data.enties.BookChapter
import cn.dalletia.read.sdk.data.enties.ChapterContent
import java.util.Locale

/**
 * On open, Room compares this version with the version stored in the file. With exportSchema
 * false, no schema JSON is written at build time.
 */
@Database(entities = [Book::class, BookChapter::class, ChapterContent::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract val bookDao: BookDao

    abstract val bookChapterDao: BookChapterDao

    abstract val chapterContentDao: ChapterContentDao

    companion object {
        private const val DATABASE_NAME = "sdk_xx_novel.db"
        private val dbCallback: Callback = object : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                // This runs only when the database file is first created, so an existing database
                // keeps the locale it already had.
                db.setLocale(Locale.CHINESE)
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
            }
        }

        fun createDatabase(context: Context): AppDatabase {
            // allowMainThreadQueries stops Room from throwing on UI-thread DAO calls. Each call
            // builds a separate instance over the same file.
            return Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                .allowMainThreadQueries()
                .addMigrations(*DatabaseMigrations.migrations)
                .addCallback(dbCallback)
                .build()
        }

    }
}
