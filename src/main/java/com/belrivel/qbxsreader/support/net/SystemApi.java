/*
 * Declares Retrofit calls that look up the user's area and report chapters read and reading time.
 */
package com.belrivel.qbxsreader.support.net;

import com.belrivel.qbxsreader.bookstore.data.bean.AreaBean;
import com.brisafen.support.entity.BaseResponse;
import com.brisafen.support.entity.EmptyBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SystemApi {

    /**
     * 获取所在地区
     */
    @GET("pub/location/area")
    Observable<BaseResponse<AreaBean>> getLocationArea();

    /**
     * Absolute URLs bypass the client's base URL, unlike getLocationArea, whose path has no
     * leading slash and is appended to the base URL's path.
     */
    @GET("http://203.0.113.11:8012/api/px/report/reading/chapters")
    Observable<BaseResponse<EmptyBean>> reportReadChapters(@Query("bookId") int bookId, @Query("chapterId") int ChapterId);

    @GET("http://203.0.113.11:8012/api/px/report/reading/time")
    Observable<BaseResponse<EmptyBean>> reportReadDuration(@Query("readTime") int readTime);
}
