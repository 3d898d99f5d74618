package cn.dalletia.read.sdk.ui

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.dalletia.read.sdk.model.CompleteStatus
import cn.dalletia.read.sdk.model.CompleteStatusDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Opens the reader's book (from its intent) and moves it to a chosen chapter. */
class ReadBookViewModel(application: Application) : AndroidViewModel(application) {
    /** True once the book is open; its pages follow through ReadBookManager's callback. */
    val initSuccess = MutableLiveData<Boolean>()
    val loadCompleteDetail = MutableLiveData<CompleteStatusDetail?>()

    /**
     * Opens the book of READ_BOOK_URL (transcoded when READ_BOOK_INTENT_TYPE, at
     * READ_BOOK_CHAPTER_ID when given) and loads its pages; refresh fetches it again.
     */
    fun initData(intent: Intent, refresh: Boolean = false) {
        val bookUrl = intent.getStringExtra("READ_BOOK_URL") ?: return
        val isTranscode = intent.getBooleanExtra("READ_BOOK_INTENT_TYPE", false)
        val chapterId = intent.getStringExtra("READ_BOOK_CHAPTER_ID").takeUnless { refresh }
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { ReadBookManager.openBook(bookUrl, isTranscode, chapterId) }
                .onSuccess {
                    ReadBookManager.loadContent(resetPageOffset = true, reset = true)
                    if (initSuccess.value != true) initSuccess.postValue(true)
                }
                .onFailure {
                    loadCompleteDetail.postValue(CompleteStatusDetail(CompleteStatus.BOOK_LOAD_FAILED, it.message))
                }
        }
    }

    /** Opens the chapter at index at its first page. */
    fun openChapter(index: Int) {
        if (index !in 0 until ReadBookManager.chapterSize) return
        ReadBookManager.durChapterIndex = index
        ReadBookManager.durChapterPos = 0
        ReadBookManager.saveRead()
        ReadBookManager.loadContent(resetPageOffset = true, reset = true)
    }
}
