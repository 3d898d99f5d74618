package com.dalletia.base.utils

import android.content.Context

/**
 * Holds the application context for code that has no context of its own; the application sets it
 * with [init] when it starts.
 */
object ContextKeep {
    private lateinit var appContext: Context

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context = appContext
}
