package cn.dalletia.read.sdk.ui

import cn.dalletia.read.sdk.constant.Language
import cn.dalletia.read.sdk.data.appDb
import cn.dalletia.read.sdk.data.enties.Book
import cn.dalletia.read.sdk.data.enties.BookChapter
import cn.dalletia.read.sdk.data.enties.ChapterContent
import cn.dalletia.read.sdk.net.base.ChapterContentBean
import com.brisafen.support.net.ApiUtils
import com.brisafen.support.utils.LogUtils
import com.xa.transcode.XATSCodeSDK
import com.xa.transcode.bean.XACatalog
import com.xa.transcode.bean.XAContent
import com.xa.transcode.maintranscode.IBooksCatalogueCallback
import com.xa.transcode.maintranscode.IBooksTransContentCallback
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The open book and where the reader is in it, and its data: the book and catalogue from the
 * database, the server or the transcoding SDK, chapter texts (stored once fetched), and progress.
 */
object ReadBookManager {
    /** The server's answer for a paid chapter not unlocked yet. */
    const val CODE_NEED_PAY = 402

    @Language
    var language = 0
    var book: Book? = null
    var isTranscode = false
    var durChapterIndex = 0
    var durChapterPos = 0
    var chapterSize = 0
        private set
    var readStartTime = System.currentTimeMillis()
    var isCurrChapterLoading = false

    /** The signed-in user's coins, from loadUserAccount; -1 while unknown. */
    var userCoin = -1

    fun setChapterSize(size: Int) {
        chapterSize = size
    }

    /**
     * Opens a book and makes it the current one. A server book's details and catalogue are
     * fetched and stored (the stored ones serve when that fails); a transcoded book's catalogue is
     * fetched when none is stored; a local book comes from the database. chapterId, when found in
     * the catalogue, becomes the current chapter.
     */
    suspend fun openBook(bookUrl: String, isTranscode: Boolean, chapterId: String? = null): Book {
        val book = appDb.bookDao.getBook(bookUrl) ?: Book(bookUrl = bookUrl)
        var chapters = appDb.bookChapterDao.getChapterList(bookUrl)
        if (!book.isLocalBook) {
            val fetched = runCatching {
                if (isTranscode) {
                    if (chapters.isEmpty()) transcodeCatalogue(bookUrl) else null
                } else {
                    serverCatalogue(book)
                }
            }.onFailure { LogUtils.e("catalogue of $bookUrl: $it") }.getOrNull()
            if (fetched != null) {
                val stored = appDb.chapterContentDao.getChapterUrlList(bookUrl).toSet()
                fetched.forEach { it.download = it.url in stored }
                appDb.bookChapterDao.upDateList(fetched)
                chapters = fetched
                book.totalChapterNum = fetched.size
                book.latestChapterTitle = fetched.lastOrNull()?.title
            }
        }
        if (chapters.isEmpty()) throw IOException("No chapters of $bookUrl")
        chapters.indexOfFirst { it.url == chapterId }.takeIf { it >= 0 }?.let {
            book.durChapterIndex = it
            book.durChapterPos = 0
        }
        book.durChapterIndex = book.durChapterIndex.coerceIn(0, chapters.lastIndex)
        appDb.bookDao.insert(book)
        this.book = book
        this.isTranscode = isTranscode
        durChapterIndex = book.durChapterIndex
        durChapterPos = book.durChapterPos
        chapterSize = chapters.size
        return book
    }

    private suspend fun serverCatalogue(book: Book): List<BookChapter> {
        val api = ApiUtils.getRetrofitApi()
        api.getBookDetails(book.bookUrl).data?.bookDetails?.let { book.name = it.name }
        val response = api.getChapterList(book.bookUrl)
        val list = response.data?.listChapter
        if (!response.isSuccess() || list.isNullOrEmpty()) throw IOException(response.msg())
        return list.mapIndexed { index, it -> BookChapter(it.id, it.cname, book.bookUrl, index) }
    }

    private suspend fun transcodeCatalogue(bookUrl: String): List<BookChapter> =
        suspendCancellableCoroutine { cont ->
            XATSCodeSDK.getInstanceSdk().obtainBooksCatalogue(bookUrl, object : IBooksCatalogueCallback {
                override fun onSuccess(result: List<XACatalog>) {
                    cont.resume(result.mapIndexed { index, it -> BookChapter(it.url, it.title, bookUrl, index) })
                }

                override fun onError(throwable: Throwable) {
                    cont.resumeWithException(throwable)
                }
            })
        }

    /**
     * The text of a chapter: the stored one, else fetched from the server or the transcoding SDK
     * and stored. A paid chapter not bought yet comes back with needPay and is not stored.
     */
    suspend fun getContent(bookUrl: String, chapter: BookChapter, isTranscode: Boolean): ChapterContentBean {
        appDb.chapterContentDao.getContent(bookUrl, chapter.url)?.let {
            return ChapterContentBean(chapter.url, it.title, it.content)
        }
        val bean = if (isTranscode) {
            ChapterContentBean(chapter.url, chapter.title, transcodeContent(chapter.url))
        } else {
            val response = ApiUtils.getRetrofitApi().getChapterContent(bookUrl, chapter.url)
            if (response.code == CODE_NEED_PAY) {
                ChapterContentBean(chapter.url, chapter.title, needPay = true)
            } else {
                response.data ?: throw IOException(response.msg())
            }
        }
        val text = bean.content
        if (!bean.needPay && text != null) {
            val name = appDb.bookDao.getBook(bookUrl)?.name ?: ""
            appDb.chapterContentDao.insert(listOf(ChapterContent(chapter.url, name, chapter.title, text, bookUrl, chapter.index)))
            appDb.bookChapterDao.setDownloaded(bookUrl, chapter.url)
        }
        return bean
    }

    private suspend fun transcodeContent(url: String): String = suspendCancellableCoroutine { cont ->
        XATSCodeSDK.getInstanceSdk().obtainBooksCurrentCatalogueContent(url, object : IBooksTransContentCallback {
            override fun onSuccess(result: XAContent) {
                cont.resume(result.content ?: "")
            }

            override fun onError(throwable: Throwable) {
                cont.resumeWithException(throwable)
            }
        })
    }

    /** Stores where the reader is in the open book. */
    fun saveRead() {
        val book = book ?: return
        book.durChapterIndex = durChapterIndex
        book.durChapterPos = durChapterPos
        book.durChapterTitle = appDb.bookChapterDao.getChapter(book.bookUrl, durChapterIndex)?.title
        appDb.bookDao.saveProgress(book.bookUrl, durChapterIndex, durChapterPos, book.durChapterTitle)
    }

    /** Fetches the signed-in user's coins into userCoin. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun loadUserAccount() {
        GlobalScope.launch(Dispatchers.IO) {
            userCoin = runCatching { ApiUtils.getRetrofitApi().getUserAccount().data?.gcoin }.getOrNull() ?: -1
        }
    }

    /** Forgets the open book. */
    fun release() {
        book = null
        durChapterIndex = 0
        durChapterPos = 0
        chapterSize = 0
        isCurrChapterLoading = false
    }
}
