/*
 * Declares one Retrofit call that reports a book analytics event, such as an exposure or a click,
 * as query parameters of a GET request.
 */
package com.belrivel.qbxsreader.support.net;

import com.brisafen.support.entity.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AnalyticsDataApi {

    /**
     * The absolute URL overrides the client's base URL. A null argument, including the boxed
     * cIndex, drops that parameter from the query.
     */
    @GET("http://203.0.113.10:8012/pub/report/data")
    Observable<BaseResponse<String>> reportBookAnalyticsData(@Query("type") String type,
                                                             @Query("bookId") String bookId,
                                                             @Query("chapterId") String chapterId,
                                                             @Query("cindex") Integer cIndex,
                                                             @Query("exposureType") String exposureType,
                                                             @Query("clickType") String clickType,
                                                             @Query("site") String site);
}
