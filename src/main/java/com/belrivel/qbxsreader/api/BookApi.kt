/*
 * Declares the server endpoints for interest kinds, reward and account coins, push token binding,
 * book ratings, tag-based book lists and user profile fields as a Retrofit interface, each method
 * mapped to one path. Most methods are suspend functions returning ApiResponse directly, the push
 * binding returns an RxJava Observable of Result, and the tag lists return LiveData, so each
 * relies on a matching call adapter on the Retrofit instance it is called through.
 */
package com.belrivel.qbxsreader.api

import androidx.lifecycle.LiveData
import com.belrivel.pxreader.bean.BookClassify
import com.belrivel.pxreader.bean.BookRate
import com.belrivel.pxreader.bean.BookRateAddReq
import com.belrivel.pxreader.bean.BookRateUpdateReq
import com.belrivel.pxreader.bean.DownloadCoinConfig
import com.belrivel.pxreader.bean.UserGcoin
import com.belrivel.qbxsreader.tag.model.BookWithTag
import com.brisafen.support.entity.ApiResponse
import io.reactivex.Observable
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BookApi {

    /**
     * All selected kind ids travel in the single allTypeIds query string.
     */
    @GET("/api/select/like/types")
    suspend fun reportSelectedInterestKinds(@Query("allTypeIds") allTypeIds: String): ApiResponse<Any?>

    @GET("/api/getgcoin/reward/videoad")
    suspend fun watchRewardGetGcoin(): ApiResponse<Int?>

    /**
     * Returns the kinds saved through reportSelectedInterestKinds, against the full set from
     * getAllInterestKinds.
     */
    @GET("/api/select/like/types/list")
    suspend fun getSelectedInterestKinds(): ApiResponse<List<BookClassify>?>

    @GET("/api/back/all/type")
    suspend fun getAllInterestKinds(): ApiResponse<List<BookClassify>?>

// push
    @GET("/api/binding/user/notion/token")
    fun bindFcmPushToken(@Query("tokens") tokens: String): Observable<Result<ApiResponse<Any?>>>

// coins
    @GET("/api/system/param?name=OVERSEAS_GCOIN_CONFIRE_DATA")
    suspend fun getDownloadCoinConfig(): ApiResponse<List<DownloadCoinConfig>?>
    /**
     * Fetches the user's coin account; the download coin config above carries its parameter name
     * inside the path literal rather than as a Query argument.
     */
    @GET("/api/backuser/gcoin/account")
    suspend fun getGcoin(): ApiResponse<UserGcoin?>

// rate book
    @GET("/api/book/user/comment/me")
    suspend fun getMyBookRate(@Query("bookId")bookId: String): ApiResponse<BookRate?>
    /**
     * A new rating goes through add and an existing one through update, each as a JSON body.
     */
    @POST("/api/comment/add")
    suspend fun addBookRate(@Body req: BookRateAddReq): ApiResponse<Any?>
    @POST("/api/comment/update")
    suspend fun updateBookRate(@Body req: BookRateUpdateReq): ApiResponse<Any?>

// book list
    @GET("/api/book/tag/list")
    fun getBookListWithTag(@Query("bookId")bookId: String?, @Query("tagStr")tagStr: String?, @Query("page")page: String, @Query("size")size: String = "20"): LiveData<ApiResponse<List<BookWithTag>>>
    /**
     * Paging values are strings, and Kotlin callers that omit size send 20.
     */
    @GET("/api/mall/hot/tags/list")
    fun getBookListWithHotTag(@Query("tagStr")tagStr: String?, @Query("page")page: String, @Query("size")size: String = "20"): LiveData<ApiResponse<List<BookWithTag>>>

    /**
     * The gender is sent as a query parameter on a POST with no body.
     */
    @POST("/api/update/user/info")
    suspend fun modifyTouristGender(@Query("sex") sex: String): ApiResponse<Any?>

    /**
     * The channel is passed as a query parameter on a GET.
     */
    @GET("/api/update/user/channel")
    suspend fun modifyChannelGender(@Query("channel") channel: String): ApiResponse<Any?>

}
