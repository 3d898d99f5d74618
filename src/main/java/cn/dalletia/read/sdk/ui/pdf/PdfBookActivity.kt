/*
 * Shows a PDF book in its own activity. The view model looks up the book by name and supplies the
 * file uri, a formatted page label and a finish signal, and the activity observes all three. Page
 * changes from the PDF view go back to the view model, which is also told to save the book each
 * time the activity pauses. A banner ad is loaded only when the SDK callback asks for one.
 */
package cn.dalletia.read.sdk.ui.pdf

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import cn.dalletia.read.sdk.ReadNovelSdk
import cn.dalletia.read.sdk.base.VMBaseActivity
import cn.dalletia.read.sdk.callback.BannerAdCallback
import cn.dalletia.read.sdk.callback.ReadTrackEvent
import cn.dalletia.read.sdk.constant.Theme
import cn.dalletia.read.sdk.databinding.ActivityPdfBookBinding
import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy
import cn.brisafen.adadapter_controller.support.AdManger

class PdfBookActivity : VMBaseActivity<ActivityPdfBookBinding, PdfBookVM>(
    true,
    Theme.Auto,
    Theme.Auto,
    false,
    true
) {

    private var mBannerStrategy: BaseBannerAdStrategy? = null

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityPdfBookBinding.inflate(layoutInflater)
    }

    override val viewModel by viewModels<PdfBookVM>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }
        // Only an explicit true closes the screen; false or null is ignored.
        viewModel.finishOb.observe(this) { if (it == true) finish() }
        viewModel.pdfUri.observe(this) { uri ->
            uri?.let {
                loadPdf(it)
            }
        }
        viewModel.pageFormat.observe(this) {
            binding.tvPage.text = it
        }
        viewModel.initData(intent.getStringExtra(EXTRA_BOOK_NAME))
        initBannerAd()
    }

    override fun onPause() {
        super.onPause()
        viewModel.updateBook()
    }

    override fun onDestroy() {
        mBannerStrategy?.destroy()
        mBannerStrategy = null
        super.onDestroy()
    }

    private fun loadPdf(uri: Uri) {
        binding.pdfView.fromUri(uri)
            .enableSwipe(true)
            .defaultPage(viewModel.book?.durChapterIndex ?: 0)
            .onPageChange { page, pageCount ->
                viewModel.pageChanged(page, pageCount)
            }
            .load()
    }

    private fun initBannerAd() {
        // The null check stops a second call from creating another banner strategy.
        if (mBannerStrategy == null) {
            val back = ReadNovelSdk.getInstance().callback()
            if (back?.isLoadBannerAd() == true) {
                mBannerStrategy = AdManger.getBannerAd(this, binding.flBannerContainer)
                mBannerStrategy?.setAdLoadResultCallback(BannerAdCallback())
                mBannerStrategy?.loadAd()
                ReadTrackEvent.postEvent("Ad_banner_request")
            }
        }
    }
    companion object {
        private const val EXTRA_BOOK_NAME = "EXTRA_BOOK_NAME"
        fun start(context: Context, bookName: String) {
            val intent = Intent(context, PdfBookActivity::class.java)
            intent.putExtra(EXTRA_BOOK_NAME, bookName)
            // NEW_TASK lets start be called with a context that is not an activity, such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
