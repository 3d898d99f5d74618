package com.xa.transcode.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service. Every call returns the raw body as a String, which ResponseTransformer
 * converts at the call site.
 */
public interface TranscodeApi {
    /*get Domain name  */
    @GET("pub/system/param/TRANSCODING_DOMAIN_NAME")
    Observable<String> getTranscodingDomainName();

    /*get local search links */
    @GET("/pub/system/candou/local/search/links")
    Observable<String> getLocalSearchLinks(@Query("size") int size);

    /*search transcoding books by keyword */
    @GET("pub/search/transcoding/book")
    Observable<String> searchTranscodingBook(@Query("keyword") String keyword);

    /*get forbidden domains */
    @GET("pub/system/param/FORBID_TRANSCODING_DOMAIN")
    Observable<String> getForbiddenDomains();

    /*search book list by keyword */
    @GET("http://203.0.113.10:8001/pub/operation/site/book/list")
    Observable<String> searchBookList(@Query("keyword") String keyword);

    /* get  zm_json  url filter */
    @GET("pub/system/param/ZM_JSON")
    Observable<String> getZmJson();
}
