/*
 * Checks that BaseUrlReplaceInterceptor sends requests aimed at the formal base url to the url set
 * with replace, and leaves other hosts alone. Before each test, init sets up the SDK with a
 * callback that supplies the formal base url the first test requests and records the url it is
 * told about. It then calls replace with the StandInServer's url. The first test reads back the
 * path the server echoes. The second test ends the chain in its own interceptor to see the url
 * unchanged.
 */
package com.dalletia.baseurlreplace.interceptor

import com.dalletia.baseurlreplace.BaseUrlReplaceSdk
import com.dalletia.baseurlreplace.callback.OnBaseUrlReplaceCallback
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class BaseUrlReplaceInterceptorTest {
    /**
     * Echoes the request URI it received, so the body shows the path and query that reached the
     * server.
     */
    private val server = StandInServer.start().route(null, "/dalletia-replace/") { ex ->
        ex.send(200, "text/plain", ex.http.requestURI.toString())
    }
    private var notified: String? = null

    @Before
    fun init() {
        BaseUrlReplaceSdk.getInstance().init(RuntimeEnvironment.getApplication(), object : OnBaseUrlReplaceCallback {
            override fun getCustomFormalBaseUrl() = "https://api.books.example/"
            override fun onBaseUrlReplace(baseUrl: String) {
                notified = baseUrl
            }
        })
        BaseUrlReplaceSdk.getInstance().replace(server.url())
    }

    @Test
    fun requestForTheFormalBaseUrlGoesToTheConfiguredOne() {
        val client = OkHttpClient.Builder().addInterceptor(BaseUrlReplaceInterceptor()).build()
        val request = Request.Builder().url("https://api.books.example/dalletia-replace/book?id=7").build()
        val body = client.newCall(request).execute().use { it.body!!.string() }
        // The path and query arrive unchanged after the host is swapped.
        assertEquals("/dalletia-replace/book?id=7", body)
        // The SDK reported the server's url to onBaseUrlReplace.
        assertEquals(server.url(), notified)
    }

    @Test
    fun otherHostsAreLeftAlone() {
        var sent: String? = null
        // Added after the replacing interceptor, this one sees the url that interceptor passed on
        // and answers 204 itself, so no request leaves the client.
        val client = OkHttpClient.Builder().addInterceptor(BaseUrlReplaceInterceptor()).addInterceptor { chain ->
            sent = chain.request().url.toString()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                .body("".toResponseBody()).build()
        }.build()
        // This host extends the formal host name with one more label, and the test expects it to
        // be passed through as it is.
        client.newCall(Request.Builder().url("https://api.books.example.org/dalletia-replace/book").build()).execute().close()
        assertEquals("https://api.books.example.org/dalletia-replace/book", sent)
    }
}
