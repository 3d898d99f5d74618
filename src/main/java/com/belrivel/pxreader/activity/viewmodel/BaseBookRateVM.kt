/*
 * Backs a book-rating screen. The rating bar and comment box write into LiveData, and observers
 * registered in onCreate derive the star image, the comment length tip and whether submitting is
 * allowed. getRatingResponse must run before submit, because it sets bookId and prefills score and
 * comment from the rating cached in BookRateTempUtil when that rating belongs to the same book.
 * Submit doubles the star count into an integer score and either adds a new rating or updates the
 * cached one by its id, then posts BookRateSubmitEvent and closes. The cache is cleared on
 * destroy, and the delayed dataFinish flag is cancelled on stop.
 */
package com.belrivel.pxreader.activity.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.belrivel.ThemeViewModel
import com.belrivel.pxreader.R
import com.belrivel.pxreader.bean.BookRate
import com.belrivel.pxreader.bean.BookRateAddReq
import com.belrivel.pxreader.bean.BookRateUpdateReq
import com.belrivel.qbxsreader.api.BookApiUtil
import com.belrivel.qbxsreader.support.NoFastClickListener
import com.belrivel.qbxsreader.support.event.BookRateSubmitEvent
import com.brisafen.support.adapter.SimpleTextWatcher
import com.willy.ratingbar.BaseRatingBar
import org.greenrobot.eventbus.EventBus

open class BaseBookRateVM(application: Application) : ThemeViewModel(application) {

    /**
     * Holds the cached rating being edited; a non-blank id makes submit update that rating instead
     * of adding a new one.
     */
    private val bookRate = MutableLiveData<BookRate>()
    val ratingNum = MutableLiveData(0f)
    val ratingRes = MutableLiveData(R.mipmap.score_star1)
    val comment = MutableLiveData<String>()
    val commentNumTip = MutableLiveData("0/2000")
    val submitable = MutableLiveData<Boolean>()
    val dataFinish = MutableLiveData(false)

    /**
     * Set by getRatingResponse and read by submit, so calling submit first throws for an
     * uninitialized lateinit property.
     */
    lateinit var bookId: String

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        ratingNum.observe(owner) {
            it?.let {
                submitable.value = it > 0
            }
            // Buckets the rating into one of five star images by upper bound, e.g. 2.5 falls in
            // (2,3] and gives score_star3, while zero or below gives score_star1.
            ratingRes.value = when {
                it <= 1 -> R.mipmap.score_star1
                it > 1 && it <= 2 -> R.mipmap.score_star2
                it > 2 && it <= 3 -> R.mipmap.score_star3
                it > 3 && it <= 4 -> R.mipmap.score_star4
                else -> R.mipmap.score_star5
            }
        }

        comment.observe(owner) {
            commentNumTip.value = "${(it?.length ?: 0)}/2000"
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clears the shared cache so it is not reused after this screen ends.
        BookRateTempUtil.tempBookRate = null

        super.onDestroy(owner)
    }

    fun getRatingResponse(bookId: String) {
        val tempBookRate = BookRateTempUtil.tempBookRate
        this.bookId = bookId
        if (null != tempBookRate && bookId == tempBookRate.bookId) {
            bookRate.value = tempBookRate
            val ratingNumValue = ratingNum.value ?: 0f
            // Prefills only when no stars are chosen yet; the stored score is on the doubled scale
            // that submit sends, so 8 becomes 4 stars.
            if (ratingNumValue <= 0) {
                ratingNum.value = tempBookRate.score / 2f
            }
            comment.value = tempBookRate.content
        }

        delayDataFinish()
    }

    private fun delayDataFinish() {
        // Drops any earlier pending post, so repeated calls set dataFinish once, 100 ms after the
        // last call.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            dataFinish.value = true
        }, 100)
    }

    val textWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            comment.value = s?.toString()
        }
    }

    val onRatingChangeListener = BaseRatingBar.OnRatingChangeListener { _, ratingCount, _ ->
        ratingNum.value = ratingCount
    }

    protected open fun submit() {
        if (submitable.value == true) {
            val id = bookRate.value?.id
            val score = ratingNum.value ?: 5f
            // Doubles the star count, e.g. 3.5 stars gives 7; toInt then drops any fractional
            // remainder.
            val finalScore = (score * 2)
            launchFilterResultDefaultErrorHandle(
                request = {
                    //修改评论
                    if (id.isNullOrBlank()) {
                        BookApiUtil.getRetrofitApi().addBookRate(
                            BookRateAddReq(
                                bookId, comment.value,
                                finalScore.toInt()
                            )
                        )
                    } else {
                        BookApiUtil.getRetrofitApi().updateBookRate(
                            BookRateUpdateReq(
                                id, comment.value,
                                finalScore.toInt()
                            )
                        )
                    }
                },
                success = {
                    //发布成功
                    toast(R.string.publishing_succeeded)
                    EventBus.getDefault().post(BookRateSubmitEvent(bookId, finalScore, comment.value))
                    close()
                }
            )
        }
    }

    val onClickListener = object : NoFastClickListener() {
        override fun onSimpleClick(v: View?) {
            when (v?.id) {
                R.id.ivClose -> {
                    close()
                }
                R.id.tvSubmit -> {
                    submit()
                }
            }
        }
    }

    protected open fun close() {
        finish()
    }
}
