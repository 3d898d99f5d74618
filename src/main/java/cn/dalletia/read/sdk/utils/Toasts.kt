package cn.dalletia.read.sdk.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** A short toast, shown on the main thread whatever thread calls. */
fun Context.toastOnUi(message: CharSequence?) {
    Handler(Looper.getMainLooper()).post { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
}

fun Context.toastOnUi(message: Int) = toastOnUi(getString(message))
