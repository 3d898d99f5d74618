/*
 * Supplies the drawer's chapter list in two stages. loadData posts the stored catalogue at once,
 * then starts a ChapterListRefresher with this model as its GlobalScopeCallback.
 * chapterListCallback marks chapters whose content is stored as downloaded, replaces the stored
 * list and posts ChapterUpProgressEvent, whose observers call upData to re-read the database.
 */
package cn.dalletia.read.sdk.ui.catalog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.dalletia.read.sdk.base.GlobalScopeCallback
import cn.dalletia.read.sdk.data.appDb
import cn.dalletia.read.sdk.data.enties.BookChapter
import cn.dalletia.read.sdk.event.ChapterUpProgressEvent
import cn.dalletia.read.sdk.net.base.ChapterListBean
import cn.dalletia.read.sdk.ui.ReadBookManager
import com.brisafen.support.entity.ApiResponse
import com.brisafen.support.net.ApiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The catalogue of the reader's chapter drawer: the stored one, then the source's. */
class BookChapterListViewModel : ViewModel(), GlobalScopeCallback {
    /**
     * Set with postValue from the IO thread, so observers receive it on the main thread.
     */
    val chapterData = MutableLiveData<List<BookChapter>>()

    fun loadData(bookUrl: String, isTranscode: Boolean) {
        // The stored list goes first, so the drawer has rows while the source is being fetched.
        upData(bookUrl)
        ChapterListRefresher(isTranscode, bookUrl, this).refresh()
    }

    /** The stored catalogue (with what is downloaded now). */
    fun upData(bookUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            chapterData.postValue(appDb.bookChapterDao.getChapterList(bookUrl))
        }
    }
}

/** A server book's catalogue request. */
fun chapterListBlock(bookUrl: String): suspend CoroutineScope.() -> ApiResponse<ChapterListBean?> =
    { ApiUtils.getRetrofitApi().getChapterList(bookUrl) }

/** Stores a server book's catalogue and has the drawer show it (ChapterUpProgressEvent). */
fun chapterListCallback(bookUrl: String): (ChapterListBean?) -> Unit = { bean ->
    val chapters = ReadBookManager.serverChapters(bookUrl, bean)
    if (chapters.isNotEmpty()) {
        // A set of the urls whose content is stored, so the download check below is one lookup per
        // chapter.
        val stored = appDb.chapterContentDao.getChapterUrlList(bookUrl).toSet()
        chapters.forEach { it.download = it.url in stored }
        appDb.bookChapterDao.upDateList(chapters)
        // The manager's chapter count changes only when this catalogue belongs to the book that is
        // open now.
        if (ReadBookManager.book?.bookUrl == bookUrl) ReadBookManager.setChapterSize(chapters.size)
        ChapterUpProgressEvent.postShowDrawLayout(ChapterUpProgressEvent())
    }
}
