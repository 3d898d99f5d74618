/*
 * Declares Retrofit endpoints for accounts: phone-code login and third-party sign-in, profile
 * reads and edits, phone binding, and member orders with receipt checks. Paths without a leading
 * slash resolve under the base URL's path, while paths with one go to the host root. The two kinds
 * can therefore reach different prefixes when the base URL has a path.
 */
package com.belrivel.qbxsreader.support.net;

import com.belrivel.pxreader.bean.MemberOrderResponse;
import com.belrivel.pxreader.bean.VerifyGoogleData;
import com.belrivel.qbxsreader.mine.data.bean.LoginBean;
import com.belrivel.qbxsreader.mine.data.bean.UserInfoBean;
import com.brisafen.support.entity.BaseResponse;
import com.brisafen.support.entity.EmptyBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {
    /**
     * TYPE_MALE and TYPE_FEMALE hold 1 and 0. TYPE_ACCOUNT_GOLD shares the value 1 with TYPE_MALE,
     * so the two cannot be told apart by value.
     */
    int TYPE_MALE = 1;
    int TYPE_FEMALE = 0;
    int TYPE_ACCOUNT_GOLD = 1;


    /**
     * Takes no parameters and returns a String payload; createMemberOrderId below takes an
     * orderNum string along with the price id and pay type.
     */
    @GET("pub/get/member/order/number")
    Observable<BaseResponse<String>> createOrderId();

    //创建google Play订单
    @GET("pub/create/member/order")
    Observable<BaseResponse<MemberOrderResponse>> createMemberOrderId(@Query("memberPriceId") String memberPriceId
            , @Query("orderNum") String orderNum, @Query("payType") String payType);

    //google play充值 验证订单
    @POST("pub/qudu/member/receipt/verify")
    Observable<BaseResponse<VerifyGoogleData>> verifyGooglePay(@Body RequestBody body);


    //FaceBook
    @GET("login/facebook")
    Observable<BaseResponse<LoginBean>> bindFaceBook(
            @Query("accessToken") String accessToken
            , @Query("facebookUserId") String facebookUserId);

    //Google
    @GET("login/google")
    Observable<BaseResponse<LoginBean>> bindGoogle(
            @Query("code") String code);

    /**
     * Both the mobile number and sign go in the URL query, unlike login below, which posts mobile
     * and code as a form body.
     */
    @GET("/login/mobile/code")
    Observable<BaseResponse<EmptyBean>> getVerifyCodeForLogin(@Query("mobile") String phoneNum,
                                                              @Query("sign") String sign);

    /**
     * A form-encoded POST; a null field is left out of the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/login/mobile")
    Observable<BaseResponse<LoginBean>> login(@Field("mobile") String phoneNum,
                                              @Field("code") String verifyCode);

    /**
     * 用户信息
     */
    @GET("/user/info")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Query("resourcesType") int resourcesType);

    /**
     * Takes no parameters and reuses VerifyGoogleData, the same payload type that receipt
     * verification returns.
     */
    @GET("pub/qudu/member/info")
    Observable<BaseResponse<VerifyGoogleData>> getUserVipInfo();

    /**
     * 修改登录用户的头像
     */
    @FormUrlEncoded
    @POST("/user/update/user/info")
    Observable<BaseResponse<UserInfoBean>> bindAvatar(@Field("avatar") String iconUrl);

    /**
     * 修改登录用户的性别
     */
    @FormUrlEncoded
    @POST("/user/update/user/info")
    Observable<BaseResponse<EmptyBean>> modifyGender(@Field("sex") int sex);

    /**
     * 修改登录用户的生日
     */
    @FormUrlEncoded
    @POST("/user/update/user/info")
    Observable<BaseResponse<EmptyBean>> modifyBirthday(@Field("birthday") String birthTime);

    /**
     * 修改登录用户的昵称
     */
    @FormUrlEncoded
    @POST("/user/update/user/info")
    Observable<BaseResponse<EmptyBean>> modifyNickname(@Field("nickname") String username);

    /**
     * 用户登录后绑定手机号
     * @param openType 开启类型
     */
    @FormUrlEncoded
    @POST("/user/bound/mobile")
    Observable<BaseResponse<EmptyBean>> bindPhone(@Field("mobile") String phoneNum, @Field("code") String verifyCode
                                                    ,@Field("openType") String openType);

}
