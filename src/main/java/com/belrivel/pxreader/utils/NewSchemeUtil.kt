/*
 * Routes a scheme URL string to an app screen. schemeJump parses it into a Uri, turns the query
 * into a map with parseQuery, then picks a target by host: book detail, the reading SDK, or the
 * main screen plus a bookshelf event. Any other URL starting with http opens in a web view. Errors
 * inside schemeJump are printed and not rethrown.
 */
package com.belrivel.pxreader.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import cn.dalletia.read.sdk.ReadNovelSdk
import com.belrivel.pxreader.activity.MainActivity
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity
import com.belrivel.qbxsreader.support.event.TabBookShelfEvent
import com.belrivel.qbxsreader.web.normal.NormalWebViewActivity
import com.brisafen.support.utils.Store
import org.greenrobot.eventbus.EventBus

class NewSchemeUtil {

    companion object {

        private const val TAG = "SchemeUtil"

        private const val HOST_DETAIL = "detail"

        private const val HOST_READING = "reading"

        private const val HOST_TAB_BOOK_SHELF = "tabBookShelf"

        private const val HTTP = "http"

        private const val KEY_ID = "id"

        private const val KEY_READ_FIRST = "readFirst"

        private const val KEY_READ_SOURCES = "sources"

        private const val KEY_CHAPTER_ID = "chapterId"

        const val EXTRA_SCHEME_URL = "EXTRA_SCHEME_URL"

        fun schemeJump(context: Context?, url: String?) {

            try {
                Log.d(TAG, "schemeJump url : $url")
                if (context == null || url == null || url.isEmpty()) {
                    return
                }
                val uri = parseScheme(url) ?: return

                val host = uri.host
                val path = uri.path
                val queryMap = parseQuery(uri.query)
                Log.e(
                    TAG, String.format(
                        "scheme host : %s , path : %s , query : %s",
                        host,
                        path,
                        queryMap.toString()
                    )
                )
                when (host) {
                    HOST_DETAIL -> {
                        jumpBookDetail(context, queryMap)
                        return
                    }
                    HOST_READING -> {
                        jumpBookRead(context, queryMap)
                        return
                    }
                    HOST_TAB_BOOK_SHELF -> {
                        jumpMain(context)
                        // The event flag is true only when readFirst is exactly "1"; the event is
                        // posted right after the main screen is started.
                        EventBus.getDefault().post(TabBookShelfEvent("1" == queryMap[KEY_READ_FIRST]))
                        return
                    }
                }
                // The prefix check also accepts https; other schemes with unknown hosts do
                // nothing.
                if (url.startsWith(HTTP)) {
                    webScheme(context, url)
                    return
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * 跳转阅读
         */
        private fun jumpBookRead(context: Context, queryMap: Map<String, String>) {
            // Needs an Activity context; with any other context nothing opens, and a missing id
            // also stops here.
            if (context is Activity) {
                val id = queryMap[Companion.KEY_ID] ?: return
                val sourceId = queryMap[KEY_CHAPTER_ID]
                // A missing sources value is passed on as an empty string.
                val language =
                    Store.instance().getLanguageBySources(queryMap[KEY_READ_SOURCES] ?: "")
                // A blank or absent chapterId opens the book without a chapter argument.
                if (sourceId.isNullOrBlank()) {
                    ReadNovelSdk.getInstance().openBook(context, id, language)
                } else {
                    ReadNovelSdk.getInstance().openBook(context, id, sourceId, language)
                }
            }
        }

        /**
         * 跳转主页
         */
        private fun jumpMain(context: Context) {
            context.run {
                val intent = Intent(this, MainActivity::class.java)
                // NEW_TASK lets this start from a non-Activity context such as the application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }

        /**
         * 跳转详情
         */
        private fun jumpBookDetail(context: Context, queryMap: Map<String, String>) {
            // Without an id no screen opens; "Scheme" is passed as the third argument.
            queryMap[Companion.KEY_ID]?.let {
                BookDetailActivity.start(
                    context,
                    it,
                    "Scheme"
                )
            }
        }

        /**
         * 解析URI
         *
         * @param scheme 参数
         * @return [Uri]
         */
        private fun parseScheme(scheme: String): Uri? {
            // Any exception becomes null, which makes schemeJump return early.
            return try {
                Uri.parse(scheme)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }


        /**
         * Public, so callers can open a URL in the web view directly; a null URL does nothing.
         */
        fun webScheme(
            context: Context,
            url: String?,
        ) {
            url?.let {
                NormalWebViewActivity.startActivity(context, it)
            }
        }

        /**
         * 解析QUERY
         *
         * @param query 参数
         * @return map
         */
        private fun parseQuery(query: String?): Map<String, String> {
            // Values are taken as they are, without URL decoding; SchemeVM decodes the whole URL
            // beforehand.
            val map: MutableMap<String, String> = HashMap()
            if (query.isNullOrEmpty()) {
                return map
            }
            try {
                query.split("&").forEach {
                    val strings = it.split("=")
                    // Only pieces with exactly one "=" are kept, and a repeated key keeps its last
                    // value. Example: "id=7&readFirst=1&x&a=b=c" gives {id=7, readFirst=1}.
                    if (strings.size == 2) {
                        map[strings[0]] = strings[1]
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return map
        }
    }
}
