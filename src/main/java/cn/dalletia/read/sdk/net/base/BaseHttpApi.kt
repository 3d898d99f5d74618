package cn.dalletia.read.sdk.net.base

import com.brisafen.support.entity.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The reader's calls to the app's server (built by com.brisafen.support.net.ApiUtils, which adds
 * the session and the base-URL replacement). Book details and the catalogue share the app's own
 * endpoints and shapes.
 */
interface BaseHttpApi {
    @GET("/api/book/details")
    suspend fun getBookDetails(@Query("bookId") bookId: String): ApiResponse<BookDetailsBean?>

    /** Page 1 holds the whole catalogue, as the app's chapter list reads it. */
    @GET("/api/list/chapter")
    suspend fun getChapterList(@Query("bookId") bookId: String, @Query("page") page: String = "1"): ApiResponse<ChapterListBean?>

    /** A chapter's text; a paid chapter the user hasn't unlocked answers code 402. */
    @GET("/api/chapter/content")
    suspend fun getChapterContent(@Query("bookId") bookId: String, @Query("chapterId") chapterId: String): ApiResponse<ChapterContentBean?>

    /**
     * Unlocks paid chapters with coins (chapterId: one id, or several comma-separated); unlockWay
     * "download" pays the download price for each chapter, "video" unlocks the one chapter a reward
     * video was watched for, without coins (one of the day's reward videos). data is the balance left.
     */
    @GET("/api/chapter/unlock")
    suspend fun unlockChapter(@Query("bookId") bookId: String, @Query("chapterId") chapterId: String, @Query("unlockWay") unlockWay: String? = null): ApiResponse<UserAccountBean?>

    /** The signed-in user's coin balance. */
    @GET("/api/backuser/gcoin/account")
    suspend fun getUserAccount(): ApiResponse<UserAccountBean?>
}

class BookDetailsBean(val bookDetails: Details? = null, val chapterTotal: Int = 0) {
    class Details(val id: String = "", val name: String = "", val lastUpdateChapterName: String? = null)
}

class ChapterListBean(val isFinish: String? = null, val listChapter: List<Chapter>? = null) {
    /** isPay is 1 for a paid chapter, which costs coin coins. */
    class Chapter(val id: String = "", val cname: String = "", val isPay: Int = 0, val coin: Int = 0)
}

/** needPay is set by the reader for a chapter the server keeps locked (no content then). */
class ChapterContentBean(
    val chapterId: String = "",
    val title: String = "",
    val content: String? = null,
    val needPay: Boolean = false
)

class UserAccountBean(val gcoin: Int = 0)
