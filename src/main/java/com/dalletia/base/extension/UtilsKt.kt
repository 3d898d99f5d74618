/*
 * Extensions for a LiveData that holds a paged list. reloadList puts the whole current list in
 * front of the new page unless isClear is set, reloadListByCache keeps only the cached items of
 * earlier pages, and safeObserver calls observe inside a catch.
 */
package com.dalletia.base.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T> MutableLiveData<out MutableList<T>>.reloadList(
    isClear: Boolean,
    lRet: MutableList<T>? = null
): MutableLiveData<out MutableList<T>> {
    if (!isClear) {
        val curList = value
        if (curList != null) {
            // addAll at index 0 puts the old items ahead of the new page. A null lRet stores null
            // and drops the old list.
            lRet?.addAll(0, curList)
        }
    }
    //???List??????????????list
    (this as MutableLiveData<MutableList<T>?>).value = lRet

    return this
}

fun <T> MutableLiveData<out MutableList<T>>.reloadListByCache(
    isClear: Boolean,
    lRet: MutableList<T>? = null,
    pageno: Int,
    pagesize: Int
): MutableLiveData<out MutableList<T>> {
    if (!isClear) {
        val curList = value
        if (curList != null) {
            //?????????????? ????page=1? ???cache
            if (pageno - 1 > 0) {
                // For example, pageno 3 and pagesize 20 give size 40, so items 0 to 39 of the
                // cached list stay ahead of page 3. A pageno of 1 or less keeps nothing.
                val size = (pageno - 1) * pagesize
                // If the current list is shorter than size, all of its items are kept.
                try {
                    lRet?.addAll(0, curList.subList(0, minOf(size, curList.size)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    //???List??????????????list
    (this as MutableLiveData<MutableList<T>?>).value = lRet

    return this
}

/**
 * ???????????????? ??????????????????
 */
fun <T> LiveData<T>.safeObserver(owner: LifecycleOwner, observer: Observer<T>) {
    try {
        // observe throws when called off the main thread; here the exception is printed and no
        // observer is added.
        this.observe(owner, observer)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
