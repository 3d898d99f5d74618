package com.dalletia.app.updater.utils

/**
 * Stand-in for the app updater: the maker's update service and its API are not known here, so the
 * check finds no newer version and shows nothing.
 */
object AppUpdaterAction {
    @JvmStatic
    fun autoCheckUpdate() {
    }
}
