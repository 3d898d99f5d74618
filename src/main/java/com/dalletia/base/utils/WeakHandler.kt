/*
 * A Handler that holds its target only through a weak reference. Each message goes to
 * handlerMessageEx together with the target, and messages are dropped once the target is collected
 * or cleared.
 */
package com.dalletia.base.utils

import android.os.Handler
import android.os.Message

import java.lang.ref.WeakReference

/**
 * handler ??????????
 */
abstract class WeakHandler<T>(referent: T) : Handler() {
    private val referent: WeakReference<T>

    init {
        this.referent = WeakReference(referent)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        referent.get()?.run {
            handlerMessageEx(msg, this)
        }
    }

    /**
     * ??????????????????????????????????????????
     */
    fun dispose() {
        // Null removes every pending callback and message of this handler.
        removeCallbacksAndMessages(null)
        referent.get()?.run {
            referent.clear()
        }
    }

    /**
     * ?????????????????
     * @param msg
     */
    abstract fun handlerMessageEx(msg: Message, referent: T)
}
