/*
 * Tests BaseViewModel.launchFilterResult against an Api whose suspend call returns an Envelope
 * from a StandInServer route chosen by the answer parameter. The success test checks three things:
 * the dialog event is set as soon as the request launches, the data callback gets the envelope's
 * data, and afterwards the dialog is cleared with no toast. The failure test checks that a non-200
 * envelope reaches the error callback as a ResponseThrowable with the server's code and msg. It
 * also checks that an HTTP error, launched without an error callback, ends up as the toast.
 */
package com.dalletia.base.view.model

import android.os.Looper
import com.dalletia.network.mvvm.net.IBaseResponse
import com.dalletia.network.runtime.cache.CacheStrategyReq
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.http.GET
import retrofit2.http.Query
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    class Envelope(val code: Int, val msg: String?, val data: String?) : IBaseResponse<String> {
        override fun code() = code
        override fun msg() = msg ?: ""
        override fun data() = data
        /**
         * Only code 200 counts as success. msg falls back to an empty string when the body has
         * none, as in the ok answer.
         */
        override fun isSuccess() = code == 200
        override fun total() = 0
        override fun hasMore() = false
    }

    interface Api {
        @GET("/dalletia-test/envelope")
        suspend fun envelope(@Query("answer") answer: String): Envelope
    }

    /**
     * ok returns data and refused returns a code 500 envelope. Any other answer gets HTTP 503,
     * which Retrofit raises as an HttpException instead of returning an Envelope.
     */
    private val server = StandInServer.start().route(null, "/dalletia-test/") { ex ->
        when (ex.param("answer")) {
            "ok" -> ex.json("""{"code":200,"data":"hello"}""")
            "refused" -> ex.json("""{"code":500,"msg":"no such book"}""")
            else -> ex.send(503, "text/plain", "down")
        }
    }
    private val api = CacheStrategyReq<Api>(server.url(), null).getRetrofit(OkHttpClient.Builder()).create(Api::class.java)
    private val vm = BaseViewModel()

    /**
     * Idles the main looper every 5 ms until done holds or 10 s pass. It returns either way, so
     * the following assertions report the outcome.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun successDeliversDataWhileTheLoadingDialogShows() {
        var data: String? = null
        vm.launchFilterResult({ api.envelope("ok") }, { data = it })
        // Checked right after the launch and before waitFor runs the looper, so the dialog event
        // must be set at launch and not when the result comes.
        assertEquals(true, vm.uiChangeLiveData.showDialogEvent.value)
        waitFor { data != null }
        assertEquals("hello", data)
        // Once the request ends the dialog event is false again, and a success posts no toast.
        assertEquals(false, vm.uiChangeLiveData.showDialogEvent.value)
        assertNull(vm.uiChangeLiveData.toastEvent.value)
    }

    @Test
    fun failuresGoToErrorAndAreToastedByDefault() {
        var error: Throwable? = null
        // The success callback also sets error, so a wrong path still ends waitFor; the cast in
        // the next check then fails.
        vm.launchFilterResult({ api.envelope("refused") }, { error = AssertionError("success") }, { error = it })
        waitFor { error != null }
        assertEquals(500, (error as BaseViewModel.ResponseThrowable).code)
        assertEquals("no such book", error!!.message)

        var completed = false
        // Only the success and complete callbacks are given, so this failure takes the default
        // path and is toasted. The test expects complete to run after a failure as well.
        vm.launchFilterResult({ api.envelope("down") }, { }, complete = { completed = true })
        waitFor { completed }
        // The toast is the HttpException message that Retrofit builds from the 503 status.
        assertEquals("HTTP 503 Service Unavailable", vm.uiChangeLiveData.toastEvent.value)
        assertEquals(false, vm.uiChangeLiveData.showDialogEvent.value)
    }
}
