/*
 * Points the base-URL replacement at the server StandInServer starts. It then asks BookApiUtil's
 * Retrofit API for the first page of books tagged magic and checks the code and the names in the
 * LiveData answer. The main looper is idled by hand, because Robolectric delivers posted values
 * only when it runs.
 */
package com.belrivel.qbxsreader.api

import android.os.Looper
import com.belrivel.qbxsreader.tag.model.BookWithTag
import com.brisafen.support.entity.ApiResponse
import com.dalletia.baseurlreplace.BaseUrlReplaceSdk
import com.dalletia.baseurlreplace.callback.OnBaseUrlReplaceCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppApiRoutes
import standin.StandInServer

/** The Kotlin request stack (BookApiUtil) against the stand-in, through the app's base-URL replacement. */
@RunWith(RobolectricTestRunner::class)
class BookApiUtilTest {

    @Test
    fun booksWithAHotTagComeFromTheStandIn() {
        AppApiRoutes.reset()
        // The callback supplies a formal base URL. replace then swaps in the started server's URL,
        // so the request goes to that server.
        BaseUrlReplaceSdk.getInstance().init(RuntimeEnvironment.getApplication(), object : OnBaseUrlReplaceCallback {
            override fun getCustomFormalBaseUrl() = "https://api.books.example/"
            override fun onBaseUrlReplace(baseUrl: String) {}
        })
        BaseUrlReplaceSdk.getInstance().replace(StandInServer.start().url())

        var answer: ApiResponse<List<BookWithTag>>? = null
        // as BookListWithTagVM asks for the first page of a tag's books
        BookApiUtil.getRetrofitApi().getBookListWithHotTag("magic", "1").observeForever { answer = it }
        // Waits up to 500 rounds of 10 ms, idling the main looper each round so a value posted
        // from the request thread reaches the observer. If nothing came, answer!! throws.
        for (i in 0 until 500) {
            if (answer != null) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(200, answer!!.code)
        assertEquals(listOf("The Ember Crown", "Moonlit Orchard"), answer!!.data!!.map { it.name })
    }
}
