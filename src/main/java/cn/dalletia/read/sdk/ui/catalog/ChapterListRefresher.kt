/*
 * Chooses where a book's chapter list comes from: the transcode SDK with a ChapterCatalogCallback
 * when isTansCode is set, otherwise the view model's launchFilterResult with chapterListBlock and
 * chapterListCallback.
 */
package cn.dalletia.read.sdk.ui.catalog

import com.xa.transcode.XATSCodeSDK

class ChapterListRefresher(
    private val isTansCode: Boolean,
    private val bookUrlOrId: String,
    private val viewModel: BookChapterListViewModel,
) {
    fun refresh() {
        if (isTansCode) {
            val sdk = XATSCodeSDK.getInstanceSdk()
            sdk.obtainBooksCatalogue(bookUrlOrId, ChapterCatalogCallback(bookUrlOrId, viewModel))
        } else {
            viewModel.launchFilterResult(
                chapterListBlock(bookUrlOrId),
                chapterListCallback(bookUrlOrId)
            )
        }
    }
}
