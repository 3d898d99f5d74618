/*
 * Shows a rating dialog for one book at the bottom of the screen, taking the book id and starting
 * rating from its arguments. getInstance puts both into a Bundle. init hands them to the view
 * model and, once the view model sets dataFinish to true, focuses the comment field with the
 * cursor at its end and opens the keyboard. onStart makes the dialog cancelable and stretches its
 * window to full width.
 */
package com.belrivel.pxreader.fragment.rate

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.belrivel.pxreader.R
import com.belrivel.pxreader.base.BaseThemeDialogFragment
import com.belrivel.pxreader.databinding.DialogFragmentBookRateBinding
import com.brisafen.support.utils.KeyboardUtils

class BookRateDialogFragment :
    BaseThemeDialogFragment<DialogFragmentBookRateBinding, BookRateDialogVM>() {
    override fun getLayoutId(): Int = R.layout.dialog_fragment_book_rate
    override fun getViewModelId(): Int = 1

    companion object {

        private const val EXTRA_BOOK_ID = "EXTRA_BOOK_ID"
        private const val EXTRA_RATING_NUM = "EXTRA_RATING_NUM"

        /**
         * Passing values through arguments rather than constructor parameters lets the fragment be
         * recreated with the same book id and rating.
         */
        fun getInstance(bookId: String, ratingNum: Float): BookRateDialogFragment {
            val dialog = BookRateDialogFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_BOOK_ID, bookId)
            bundle.putFloat(EXTRA_RATING_NUM, ratingNum)
            dialog.arguments = bundle
            return dialog
        }
    }


    override fun init() {
        viewModel.dataFinish.observe(this) {
            if (it == true) {
                try {
                    binding.etComment.requestFocus()
                    // Puts the cursor after any comment already loaded, or at position 0 when the
                    // comment is null.
                    binding.etComment.setSelection(viewModel.comment.value?.length ?: 0)
                    KeyboardUtils.showKeyboard(binding.etComment)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        // Posting to the rating bar delays the hand-off until the view's message queue runs, after
        // init returns.
        binding.ratingBar.post {
            // If arguments is null, the rating is set to null rather than 0.
            viewModel.ratingNum.value = arguments?.getFloat(EXTRA_RATING_NUM, 0f)
            // A missing book id is sent as an empty string.
            viewModel.getRatingResponse(arguments?.getString(EXTRA_BOOK_ID) ?: "")
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            setCancelable(true)
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }

}
