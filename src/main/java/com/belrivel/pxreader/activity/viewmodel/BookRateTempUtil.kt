package com.belrivel.pxreader.activity.viewmodel

import android.util.Log
import com.belrivel.pxreader.bean.BookRate
import com.belrivel.qbxsreader.support.net.BookApi
import com.brisafen.support.net.RetrofitApi
import com.brisafen.support.rxjava.RxHelper
import com.brisafen.support.rxjava.RxObserver

class BookRateTempUtil {

    companion object {
        var tempBookRate: BookRate? = null

        /**
         * The request is asynchronous, so tempBookRate changes only when it returns. An error
         * clears it so an older rating is not reused. [then] runs once it has returned,
         * with a rating, with none or with an error.
         */
        fun getTempBookRate(bookId: String, then: Runnable) {
            Log.d("BookRateTempUtil", "getTempBookRate: $bookId")
            RetrofitApi.getServiceApi(BookApi::class.java).getMyBookRate(bookId)
                .compose(RxHelper.handleResult(null))
                .subscribe(object : RxObserver<BookRate?>() {
                    override fun onSuccess(t: BookRate?) {
                        tempBookRate = t
                    }

                    override fun onError(error: String) {
                        tempBookRate = null
                        then.run()
                    }

                    override fun onComplete() {
                        then.run()
                    }
                })
        }
    }

}
