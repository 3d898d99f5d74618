/*
 * Screen for rating a book and writing a comment. start passes the book id and the initial rating
 * as extras, and init reads them to seed the view model and request the rating data. When
 * dataFinish becomes true, the comment field gets focus with the cursor after its text, and the
 * keyboard opens.
 */
package com.belrivel.pxreader.activity

import android.content.Context
import android.content.Intent

import com.belrivel.pxreader.R
import com.belrivel.pxreader.activity.viewmodel.BookRateVM
import com.belrivel.pxreader.base.BaseThemActivity
import com.belrivel.pxreader.databinding.ActivityBookRateBinding
import com.brisafen.support.utils.KeyboardUtils
import com.brisafen.support.utils.ThemeUtil

/**
 * 图书评分详情
 */
class BookRateActivity : BaseThemActivity<ActivityBookRateBinding, BookRateVM>() {
    private val layoutId = R.layout.activity_book_rate
    private val viewModelId = 1

    override fun getLayoutId(): Int = layoutId

    override fun getViewModelId(): Int = viewModelId

    override fun init() {
        super.init()
        ThemeUtil.setStatusBarTransparent(this, true, false)
        viewModel.dataFinish.observe(this) {
            if (it == true) {
                try {
                    binding.etComment.requestFocus()
                    binding.etComment.setSelection(viewModel.comment.value?.length ?: 0)
                    KeyboardUtils.showKeyboard(binding.etComment)
                } catch (ignore: Throwable) {
                    ignore.printStackTrace()
                }
            }
        }
        // post defers this block until the rating bar is attached, so the initial rating reaches a
        // view that is ready to show it.
        binding.ratingBar.post {
            viewModel.ratingNum.value = intent.getFloatExtra(EXTRA_RATING_NUM, 0f)
            val stringExtra = intent.getStringExtra(EXTRA_BOOK_ID)
            viewModel.getRatingResponse(stringExtra ?: "")
        }
    }

    companion object {
        private const val EXTRA_RATING_NUM = "EXTRA_RATING_NUM"
        private const val EXTRA_BOOK_ID = "EXTRA_BOOK_ID"

        fun start(context: Context, bookId: String, ratingNum: Float) {
            val intent = Intent(context, BookRateActivity::class.java)
            intent.putExtra(EXTRA_RATING_NUM, ratingNum)
            intent.putExtra(EXTRA_BOOK_ID, bookId)
            // NEW_TASK lets a non-Activity context, such as an Application, start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
