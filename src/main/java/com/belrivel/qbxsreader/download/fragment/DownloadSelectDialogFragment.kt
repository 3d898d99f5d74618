/*
 * Bottom sheet-style dialog for choosing chapters to download, created through getInstance, which
 * stores the book id and current chapter index in the fragment arguments. onStart makes it
 * cancelable, pins it to the bottom and stretches it to full width with content height. init then
 * passes the host activity, lifecycle and both arguments to DownloadSelectVM.initData.
 */
package com.belrivel.qbxsreader.download.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

import cn.qmin.novel.R

import com.belrivel.pxreader.base.BaseThemeDialogFragment
import com.belrivel.pxreader.databinding.DialogFragmentDownloadSelectBinding
import com.belrivel.qbxsreader.download.vm.DownloadSelectVM

class DownloadSelectDialogFragment :
    BaseThemeDialogFragment<DialogFragmentDownloadSelectBinding, DownloadSelectVM>() {
    companion object {
        private const val EXTRA_BOOK_ID = "EXTRA_BOOK_ID"
        private const val EXTRA_CURR_CHAPTER_INDEX = "EXTRA_CURR_CHAPTER_INDEX"
        /**
         * Values go through arguments rather than constructor parameters, so Android restores them
         * when the fragment is recreated.
         */
        fun getInstance(bookId: String, currChapterIndex: Int): DownloadSelectDialogFragment {
            val downloadSelectDialogFragment = DownloadSelectDialogFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_BOOK_ID, bookId)
            bundle.putInt(EXTRA_CURR_CHAPTER_INDEX, currChapterIndex)
            downloadSelectDialogFragment.arguments = bundle
            return downloadSelectDialogFragment
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_fragment_download_select

    override fun getViewModelId(): Int = 1

    /**
     * Window settings are applied here because the dialog's window exists by onStart.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            setCancelable(true)
            window?.run {
                setGravity(Gravity.BOTTOM)
            }
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun init() {
        // With no attached activity the view model is never initialized.
        activity?.let {
            // A missing book id passes null, and the index falls back to 0 only when there are no
            // arguments at all.
            viewModel.initData(
                it, lifecycle, arguments?.getString(EXTRA_BOOK_ID),
                arguments?.getInt(EXTRA_CURR_CHAPTER_INDEX) ?: 0
            )
        }
    }

}
