package com.belrivel.qbxsreader.download.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.dalletia.read.sdk.data.enties.BookChapter
import cn.qmin.novel.R

import com.dalletia.bindingadapter.itembindings.ItemLayoutRes

/**
 * One download option row: a chapter count and its total coin cost, drawn with
 * item_download_select, plus the selected-item live data and dark-mode flag it was given.
 */
class ItemDownloadSelectVM(
    val context: Context,
    val chapterNeedCoinNum: Int,
    val chapterList: List<BookChapter>,
    val selectedItem: MutableLiveData<ItemDownloadSelectVM>,
    //夜间模式
    val isDark: Boolean
) : ItemLayoutRes {
    fun getTitle(): String {
        // Any formatting failure yields an empty title instead of a crash.
        return try {
            String.format(
                context.getString(R.string.next_many_chapter_format), chapterList.size
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    fun getPriceFormat(): String {
        // Cost is per-chapter coins times chapter count, for example 5 × 20 = 100; unlike
        // getTitle, errors here are not caught.
        return String.format(
            context.getString(R.string.icoins_format), chapterNeedCoinNum * chapterList.size
        )
    }

    override val layoutRes: Int get() = R.layout.item_download_select

}
