package cn.dalletia.read.sdk.support.cache

import android.content.Context
import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.data.appDb
import cn.dalletia.read.sdk.event.CacheEvent
import cn.dalletia.read.sdk.ui.ReadBookManager
import cn.dalletia.read.sdk.utils.toastOnUi
import com.brisafen.support.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Downloads chapters of a book ahead of reading, into the database. */
object CacheBook {

    /** The chapters start..end (catalogue indexes; those past the last chapter are skipped). */
    fun start(context: Context, bookUrl: String, isTranscode: Boolean, showLoading: Boolean, start: Int, end: Int): Job =
        start(context, bookUrl, isTranscode, showLoading, (start..end).toList().toIntArray())

    /**
     * The chapters at these indexes, one after the other; chapters already stored are skipped, and
     * one that fails doesn't stop the rest. showLoading posts CacheEvent's start and stop; at the
     * end a toast tells how many chapters were stored.
     */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun start(context: Context, bookUrl: String, isTranscode: Boolean, showLoading: Boolean, indexes: IntArray): Job {
        if (showLoading) CacheEvent.cacheStartEvent.post(true)
        return GlobalScope.launch(Dispatchers.IO) {
            var count = 0
            for (index in indexes) {
                val chapter = appDb.bookChapterDao.getChapter(bookUrl, index) ?: continue
                if (chapter.download) continue
                runCatching { ReadBookManager.getContent(bookUrl, chapter, isTranscode) }
                    .onSuccess { if (!it.needPay && it.content != null) count++ }
                    .onFailure { LogUtils.e("cache $bookUrl #$index: $it") }
            }
            if (showLoading) CacheEvent.cacheStopEvent.post(true)
            context.toastOnUi(context.getString(R.string.sdk_novel_cache_finish, count))
        }
    }
}
