package cn.dalletia.read.sdk.config

import android.content.SharedPreferences
import cn.dalletia.read.sdk.extensions.getPrefInt
import splitties.init.appCtx

/** App-wide reading settings, kept in step with the default settings file (registered by ReadNovel.init). */
object AppConfig : SharedPreferences.OnSharedPreferenceChangeListener {
    const val KEY_READ_BRIGHTNESS = "readBrightness"

    /** Screen brightness of the reader, 0..255; -1 follows the system. */
    var readBrightness = appCtx.getPrefInt(KEY_READ_BRIGHTNESS, -1)
        private set

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (key == KEY_READ_BRIGHTNESS) readBrightness = prefs.getInt(key, -1)
    }
}
