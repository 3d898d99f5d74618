/*
 * Turns a catalog list from the transcode SDK into BookChapter rows for one book, marks the
 * chapters whose content is already stored, saves them and posts them to the view model's
 * chapterData.
 */
package cn.dalletia.read.sdk.ui.catalog

import cn.dalletia.read.sdk.data.appDb
import cn.dalletia.read.sdk.data.enties.BookChapter
import cn.dalletia.read.sdk.ui.ReadBookManager
import com.brisafen.support.utils.LogUtils

import com.xa.transcode.bean.XACatalog
import com.xa.transcode.maintranscode.IBooksCatalogueCallback

/**
 * 书籍目录回调
 */
class ChapterCatalogCallback(
    private val bookUrlOrId: String,
    private val viewModel: BookChapterListViewModel,
) : IBooksCatalogueCallback {
    override fun onSuccess(result: List<XACatalog>) {
        val newData = ArrayList<BookChapter>()
        result.forEachIndexed { index, bean ->
            val bookChapter = BookChapter()
            bookChapter.bookUrl = bookUrlOrId
            bookChapter.url = bean.url
            bookChapter.title = bean.title
            // The index follows the SDK list order, so the first entry becomes chapter 0.
            bookChapter.index = index
            newData.add(bookChapter)
        }
        ReadBookManager.setChapterSize(newData.size)
        val contentList = appDb.chapterContentDao.getChapterUrlList(bookUrlOrId)
        // A chapter counts as downloaded when its url appears among this book's stored content
        // urls; each chapter scans the whole url list.
        newData.forEach { chapter ->
            contentList.find { chapter.url == it }?.let {
                chapter.download = true
            }
        }
        appDb.bookChapterDao.upDateList(newData)
        viewModel.chapterData.postValue(newData)
    }

    override fun onError(throwable: Throwable) {
        LogUtils.e("转码书籍目录刷新失败")
    }

}
