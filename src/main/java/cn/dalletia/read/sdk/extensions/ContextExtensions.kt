/*
 * Small Android helpers: typed reads and writes on the app's default SharedPreferences, a dialog
 * dismiss that checks the dialog is attached, and navigation-bar colouring that picks the button
 * shade from the colour's luminance.
 */
package cn.dalletia.read.sdk.extensions

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** The app's default settings file (the one PreferenceManager names). */
val Context.defaultSharedPreferences: SharedPreferences
    get() = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)

fun Context.getPrefBoolean(key: String, defValue: Boolean = false) =
    defaultSharedPreferences.getBoolean(key, defValue)

/**
 * apply() changes the in-memory value at once and writes it to disk in the background.
 */
fun Context.putPrefBoolean(key: String, value: Boolean = false) =
    defaultSharedPreferences.edit().putBoolean(key, value).apply()

fun Context.getPrefInt(key: String, defValue: Int = 0) =
    defaultSharedPreferences.getInt(key, defValue)

fun Context.putPrefInt(key: String, value: Int) =
    defaultSharedPreferences.edit().putInt(key, value).apply()

fun Context.getPrefFloat(key: String, defValue: Float = 0f) =
    defaultSharedPreferences.getFloat(key, defValue)

fun Context.putPrefFloat(key: String, value: Float) =
    defaultSharedPreferences.edit().putFloat(key, value).apply()

/** Dismisses the dialog if it is shown in this activity. */
fun FragmentActivity.dismissDialogFragment(dialog: DialogFragment) {
    // Skips a dialog that is not attached to an activity; dismissAllowingStateLoss still works
    // after the activity has saved its state.
    if (dialog.isAdded) dialog.dismissAllowingStateLoss()
}

/** Colours the navigation bar, with dark buttons on a light colour. */
fun Activity.setNavigationBarColorAuto(color: Int) {
    window.navigationBarColor = color
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Above half luminance the buttons turn dark: white (1.0) sets the light flag and black
        // (0.0) clears it.
        val light = Color.luminance(color) > 0.5f
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = if (light) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            // Clears only the light-navigation bit and keeps the other flags.
            flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }
}
