package cn.dalletia.read.sdk.data

import androidx.room.migration.Migration

/** Schema steps between versions of AppDatabase; version 1 is the first, so none yet. */
object DatabaseMigrations {
    val migrations: Array<Migration> = arrayOf()
}
