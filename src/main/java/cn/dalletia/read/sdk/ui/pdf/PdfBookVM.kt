package cn.dalletia.read.sdk.ui.pdf

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.dalletia.read.sdk.data.appDb
import cn.dalletia.read.sdk.data.enties.Book
import cn.dalletia.read.sdk.utils.FileUtils
import splitties.init.appCtx

/** An imported PDF: its file, the page shown ("3/10"), and the page kept in the book's progress. */
class PdfBookVM(application: Application) : AndroidViewModel(application) {
    val finishOb = MutableLiveData<Boolean>()
    val pdfUri = MutableLiveData<Uri?>()
    val pageFormat = MutableLiveData<String>()
    var book: Book? = null
        private set

    /** Finds the stored book and its file; without either the screen closes. */
    fun initData(bookName: String?) {
        val book = bookName?.let { appDb.bookDao.getBook(it) }
        val file = book?.let { FileUtils.importFile(appCtx, it.bookUrl) }
        if (file == null || !file.isFile) {
            finishOb.value = true
            return
        }
        this.book = book
        pdfUri.value = Uri.fromFile(file)
    }

    fun pageChanged(page: Int, pageCount: Int) {
        book?.let {
            it.durChapterIndex = page
            it.totalChapterNum = pageCount
        }
        pageFormat.value = "${page + 1}/$pageCount"
    }

    /** Stores the page shown. */
    fun updateBook() {
        book?.let { appDb.bookDao.saveProgress(it.bookUrl, it.durChapterIndex, 0, null) }
    }
}
