package com.brisafen.support.net;

import com.brisafen.support.entity.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * Image upload endpoints of the app server.
 */
public interface ImageApi {

    interface ImageService {
        /** Short-lived Aliyun OSS (STS) credentials for uploading an image. */
        @GET("/api/oss/sts")
        Observable<BaseResponse<ImageAuthBean>> getAliyunImageAuth();
    }
}
