package cn.dalletia.read.sdk.data

import splitties.init.appCtx

/** The SDK's one database, opened on first use. */
@get:JvmName("appDatabase")
val appDb: AppDatabase by lazy { AppDatabase.createDatabase(appCtx) }

/** The same database, in the form the host calls. */
fun getAppDb(): AppDatabase = appDb
