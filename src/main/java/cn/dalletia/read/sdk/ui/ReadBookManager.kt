package cn.dalletia.read.sdk.ui

import cn.dalletia.read.sdk.ReadNovelSdk
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.constant.Language
import cn.dalletia.read.sdk.data.appDb
import cn.dalletia.read.sdk.data.enties.Book
import cn.dalletia.read.sdk.data.enties.BookChapter
import cn.dalletia.read.sdk.data.enties.ChapterContent
import cn.dalletia.read.sdk.model.CompleteStatus
import cn.dalletia.read.sdk.model.CompleteStatusDetail
import cn.dalletia.read.sdk.net.base.ChapterContentBean
import cn.dalletia.read.sdk.net.base.ChapterListBean
import cn.dalletia.read.sdk.page.child.TextPageFactory
import cn.dalletia.read.sdk.page.entities.TextChapter
import cn.dalletia.read.sdk.page.entities.TextPage
import cn.dalletia.read.sdk.service.BaseReadAloudService
import cn.dalletia.read.sdk.tts.ReadAloud
import com.brisafen.support.net.ApiUtils
import com.brisafen.support.utils.LogUtils
import com.xa.transcode.XATSCodeSDK
import com.xa.transcode.bean.XACatalog
import com.xa.transcode.bean.XAContent
import com.xa.transcode.maintranscode.IBooksCatalogueCallback
import com.xa.transcode.maintranscode.IBooksTransContentCallback
import com.xa.transcode.utils.ContentValidator
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import splitties.init.appCtx

/**
 * The open book and where the reader is in it, and its data: the book and catalogue from the
 * database, the server or the transcoding SDK, chapter texts (stored once fetched), and progress.
 * The current chapter and its neighbours are kept laid out (by the reader's TextPageFactory);
 * durChapterPos, a character offset in the current chapter, says which page shows; an ad page holds
 * no characters, so isAdPage says it shows rather than the page after it.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
object ReadBookManager {
    /** The server's answer for a paid chapter not unlocked yet. */
    const val CODE_NEED_PAY = 402

    @Language
    var language = 0
    var book: Book? = null
    var isTranscode = false
    var durChapterIndex = 0
    var durChapterPos = 0
        set(value) {
            field = value
            isAdPage = false
        }
    private var isAdPage = false
    var chapterSize = 0
        private set
    var readStartTime = System.currentTimeMillis()
    var isCurrChapterLoading = false

    /** The signed-in user's coins, from loadUserAccount; -1 while unknown. */
    var userCoin = -1

    /** The open reader. */
    var callBack: CallBack? = null

    @Volatile
    var prevTextChapter: TextChapter? = null
    @Volatile
    var curTextChapter: TextChapter? = null
    @Volatile
    var nextTextChapter: TextChapter? = null

    val curPageIndex: Int
        get() = curTextChapter?.let { chapter ->
            chapter.getPageIndexByCharIndex(durChapterPos).let { if (isAdPage && chapter.getPage(it - 1)?.isAd == true) it - 1 else it }
        } ?: 0

    private var loadCount = 0
    private val lastLoads = HashMap<Int, Int>()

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
        val list = serverChapters(book.bookUrl, response.data)
        if (!response.isSuccess() || list.isEmpty()) throw IOException(response.msg())
        return list
    }

    /** A server catalogue as chapters, with their prices. */
    fun serverChapters(bookUrl: String, bean: ChapterListBean?): List<BookChapter> =
        bean?.listChapter.orEmpty().mapIndexed { index, it ->
            BookChapter(it.id, it.cname, bookUrl, index, isPay = it.isPay == 1, coin = it.coin)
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
            val content = transcodeContent(chapter.url)
            appDb.bookDao.setNameIfNone(bookUrl, content.bookName ?: "")
            book?.takeIf { it.bookUrl == bookUrl && it.name.isEmpty() }?.name = content.bookName ?: ""
            ChapterContentBean(chapter.url, chapter.title, content.content)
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

    /** A chapter page that is no chapter (the site down, a 404 page) is an error. */
    private suspend fun transcodeContent(url: String): XAContent = suspendCancellableCoroutine { cont ->
        XATSCodeSDK.getInstanceSdk().obtainBooksCurrentCatalogueContent(url, object : IBooksTransContentCallback {
            override fun onSuccess(result: XAContent) {
                if (ContentValidator.isContentValid(result)) cont.resume(result)
                else cont.resumeWithException(IOException("No chapter at $url"))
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

    /** Fetches the signed-in user's coins into userCoin; the open reader shows a new balance. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun loadUserAccount() {
        GlobalScope.launch(Dispatchers.IO) {
            val coin = account()
            if (coin == userCoin) return@launch
            userCoin = coin
            callBack?.upContent(resetPageOffset = false)
        }
    }

    /** Forgets the open book. */
    fun release() {
        book = null
        callBack = null
        prevTextChapter = null
        curTextChapter = null
        nextTextChapter = null
        durChapterIndex = 0
        durChapterPos = 0
        chapterSize = 0
        isCurrChapterLoading = false
    }

    fun currTextPage(): TextPage? = curTextChapter?.getPage(curPageIndex)

    /** The page offset - 1 pages after the current one in its chapter (1 the current page). */
    fun getCurrOffsetAdPage(offset: Int): TextPage? = curTextChapter?.getPage(curPageIndex + offset - 1)

    /**
     * Loads the current chapter and its neighbours again and lays them out; reset first drops the
     * laid-out ones, so the reader shows loading meanwhile.
     */
    fun loadContent(resetPageOffset: Boolean, upContent: Boolean = true, reset: Boolean = false) {
        if (reset) {
            prevTextChapter = null
            curTextChapter = null
            nextTextChapter = null
            if (upContent) callBack?.upContent(resetPageOffset = resetPageOffset)
        }
        loadChapter(durChapterIndex, upContent, resetPageOffset)
        loadChapter(durChapterIndex + 1, upContent, resetPageOffset)
        loadChapter(durChapterIndex - 1, upContent, resetPageOffset)
    }

    /**
     * Loads the chapter at index in the background and lays it out for the reader. Only the last
     * load of a chapter of the open book is kept.
     */
    fun loadChapter(index: Int, upContent: Boolean = true, resetPageOffset: Boolean = false): Job? {
        val book = book ?: return null
        if (index !in 0 until chapterSize) return null
        if (index == durChapterIndex) isCurrChapterLoading = true
        val load = synchronized(lastLoads) { (++loadCount).also { lastLoads[index] = it } }
        fun isLatest() = book === this.book && synchronized(lastLoads) { lastLoads[index] == load }
        return GlobalScope.launch(Dispatchers.IO) {
            runCatching { layoutChapter(book, index) }
                .onSuccess { chapter -> if (isLatest()) chapter?.let { contentLoadFinish(it, upContent, resetPageOffset) } }
                .onFailure {
                    LogUtils.e("chapter $index of ${book.bookUrl}: $it")
                    if (index == durChapterIndex && isLatest()) {
                        isCurrChapterLoading = false
                        callBack?.currChapterContentLoadFailed(CompleteStatusDetail(CompleteStatus.CHAPTER_LOAD_FAILED, it.message))
                    }
                }
        }
    }

    /**
     * The chapter's text laid out; a locked chapter is bought first when auto-unlock is on and the
     * coins suffice. null while the reader has no size yet (it loads again once it has one).
     */
    private suspend fun layoutChapter(book: Book, index: Int): TextChapter? {
        val factory = callBack?.pageFactory?.takeIf { it.hasSize } ?: return null
        val chapter = appDb.bookChapterDao.getChapter(book.bookUrl, index) ?: throw IOException("No chapter $index")
        var bean = getContent(book.bookUrl, chapter, isTranscode)
        if (bean.needPay) {
            userCoin = account()
            if (ReadBookConfig.autoUnlock && userCoin >= chapter.coin && unlock(book.bookUrl, chapter) == null) {
                bean = getContent(book.bookUrl, chapter, isTranscode)
            }
        }
        val adInterval = ReadNovelSdk.getInstance().callback()?.takeIf { it.isLoadInformationAd() }?.adIntervalPage() ?: 0
        return factory.layout(
            index, chapter.title, chapter.url, bean.content ?: "", chapterSize,
            chapter.isPay, bean.needPay, chapter.coin, adInterval
        )
    }

    private fun contentLoadFinish(textChapter: TextChapter, upContent: Boolean, resetPageOffset: Boolean) {
        when (textChapter.position - durChapterIndex) {
            0 -> {
                curTextChapter = textChapter
                isCurrChapterLoading = false
                if (durChapterPos >= textChapter.getReadLength(textChapter.pageSize)) {
                    durChapterPos = textChapter.lastReadLength
                }
                callBack?.currChapterContentLoadSuccess()
                callBack?.upMenuView()
                if (upContent) callBack?.upContent(0, resetPageOffset)
                callBack?.pageChanged()
                if (BaseReadAloudService.isRun && !BaseReadAloudService.pause) readAloud()
            }
            -1 -> {
                prevTextChapter = textChapter
                if (upContent) callBack?.upContent(-1, resetPageOffset)
            }
            1 -> {
                nextTextChapter = textChapter
                if (upContent) callBack?.upContent(1, resetPageOffset)
            }
        }
    }

    /** Shows the page at index of the current chapter. */
    fun setPageIndex(index: Int, upContent: Boolean = true) {
        durChapterPos = curTextChapter?.getReadLength(index) ?: 0
        isAdPage = curTextChapter?.getPage(index)?.isAd == true
        if (upContent) callBack?.upContent(resetPageOffset = false)
        callBack?.pageChanged()
    }

    /** The next page of the current chapter (read-aloud turns the page with it). */
    fun moveToNextPage() {
        curTextChapter?.let { setPageIndex((curPageIndex + 1).coerceAtMost(it.pageSize - 1)) }
    }

    fun moveToNextChapter(upContent: Boolean): Boolean {
        if (durChapterIndex >= chapterSize - 1) return false
        durChapterIndex++
        durChapterPos = 0
        prevTextChapter = curTextChapter
        // a locked one laid out before auto-unlock was on loads again, and unlocks then
        curTextChapter = nextTextChapter?.takeUnless { it.isLocked && ReadBookConfig.autoUnlock }
        nextTextChapter = null
        chapterMoved(upContent)
        loadChapter(durChapterIndex + 1, upContent)
        return true
    }

    /** toLast opens the chapter at its last page. */
    fun moveToPrevChapter(upContent: Boolean, toLast: Boolean = true): Boolean {
        if (durChapterIndex <= 0) return false
        durChapterIndex--
        nextTextChapter = curTextChapter
        curTextChapter = prevTextChapter
        prevTextChapter = null
        durChapterPos = if (toLast) curTextChapter?.lastReadLength ?: Int.MAX_VALUE else 0
        chapterMoved(upContent)
        loadChapter(durChapterIndex - 1, upContent)
        return true
    }

    private fun chapterMoved(upContent: Boolean) {
        if (curTextChapter == null) {
            loadChapter(durChapterIndex, upContent)
        } else if (BaseReadAloudService.isRun) {
            readAloud(!BaseReadAloudService.pause)
        }
        if (upContent) callBack?.upContent(resetPageOffset = true)
        callBack?.upMenuView()
        callBack?.pageChanged()
    }

    /** Reads the current chapter aloud from the current page (play false: ready, paused). */
    fun readAloud(play: Boolean = true) {
        if (book != null) ReadAloud.play(appCtx, play)
    }

    /**
     * Buys the locked chapter at index with coins (or by unlockWay: "video" for a reward video
     * watched for it) and shows its text. onResult (on the main thread) gets null, or the server's
     * message when it refused (too few coins, or no more reward videos today).
     */
    fun unlockChapter(index: Int, unlockWay: String? = null, onResult: (String?) -> Unit) {
        val book = book ?: return
        GlobalScope.launch(Dispatchers.IO) {
            val msg = runCatching {
                val chapter = appDb.bookChapterDao.getChapter(book.bookUrl, index) ?: throw IOException("No chapter $index")
                unlock(book.bookUrl, chapter, unlockWay)
            }.getOrElse { it.message ?: it.toString() }
            if (msg == null) loadChapter(index, resetPageOffset = true)
            withContext(Dispatchers.Main) { onResult(msg) }
        }
    }

    /** null when the server unlocked the chapter, else its message. */
    private suspend fun unlock(bookUrl: String, chapter: BookChapter, unlockWay: String? = null): String? {
        val response = ApiUtils.getRetrofitApi().unlockChapter(bookUrl, chapter.url, unlockWay)
        if (!response.isSuccess()) return response.msg()
        response.data?.let { userCoin = it.gcoin }
        return null
    }

    private suspend fun account(): Int =
        runCatching { ApiUtils.getRetrofitApi().getUserAccount().data?.gcoin }.getOrNull() ?: -1

    /** What the reader does for the book's data. */
    interface CallBack {
        /** Lays the chapters out. */
        val pageFactory: TextPageFactory

        fun upMenuView()

        fun currChapterContentLoadSuccess()

        fun currChapterContentLoadFailed(completeStatusDetail: CompleteStatusDetail)

        /** relativePosition: the chapter that changed (-1, 0 or 1); resetPageOffset scrolls the page back to its top. */
        fun upContent(relativePosition: Int = 0, resetPageOffset: Boolean = true)

        fun upPageAnim()

        fun upStyle()

        fun pageChanged()
    }
}
