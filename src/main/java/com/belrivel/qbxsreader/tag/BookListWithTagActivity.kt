/*
 * Screen that lists books for one tag. start packs an optional book id and the tag into an intent;
 * init reads them back, shows the tag as the title and passes both to the view model, which starts
 * loading.
 */
package com.belrivel.qbxsreader.tag

import android.content.Context
import android.content.Intent

import cn.qmin.novel.R

import com.belrivel.pxreader.base.BaseThemActivity
import com.belrivel.pxreader.databinding.ActivityBookListWithTagBinding
import com.belrivel.qbxsreader.tag.vm.BookListWithTagVM

class BookListWithTagActivity :
    BaseThemActivity<ActivityBookListWithTagBinding, BookListWithTagVM>() {

    override fun getLayoutId(): Int
        = R.layout.activity_book_list_with_tag
    override fun getViewModelId(): Int
        = 1

    companion object {
        private const val EXTRA_BOOK_ID = "EXTRA_BOOK_ID"
        private const val EXTRA_TAG = "EXTRA_TAG"

        @JvmStatic
        fun start(context: Context, bookId: String?, tag: String?) {
            val intent = Intent(context, BookListWithTagActivity::class.java)
            intent.putExtra(EXTRA_BOOK_ID, bookId)
            intent.putExtra(EXTRA_TAG, tag)
            // NEW_TASK allows start to be called from a non-Activity context, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun init() {
        super.init()
        // Either extra may be missing and read as null; both are passed on as they are.
        val tag = intent.getStringExtra(EXTRA_TAG)
        val bookId = intent.getStringExtra(EXTRA_BOOK_ID)
        binding.titleBar.setTitle(tag)
        viewModel.initData(bookId, tag)
    }
}
