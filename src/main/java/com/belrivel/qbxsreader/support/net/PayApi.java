/*
 * Declares Retrofit endpoints for recharging: listing products, starting a payment through one of
 * two providers for a product id, and reading an order's state after paying. The POST endpoints
 * send their id as a URL-encoded form field.
 */
package com.belrivel.qbxsreader.support.net;

import com.belrivel.qbxsreader.mine.data.bean.AliPayBean;
import com.belrivel.qbxsreader.mine.data.bean.PurchaseStatus;
import com.belrivel.qbxsreader.mine.data.bean.RechargeBean;
import com.belrivel.qbxsreader.mine.data.bean.WeChatPayBean;
import com.brisafen.support.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Each method returns a cold Observable, so a request goes out only on subscription and again on
 * every new subscription.
 */
public interface PayApi {

    /**
     * 获取充值选项列表
     */
    @GET("/api/list/product")
    Observable<BaseResponse<List<RechargeBean>>> getRechargeLists();

    //调用支付后获取充值状态接口
    @FormUrlEncoded
    @POST("/user/order/result")
    Observable<BaseResponse<PurchaseStatus>> getRechargeStateAfterPay(@Field("orderId") String orderId);

    /**
     * 通过AliPay充值
     *
     * @param productId 充值选项的ID
     */
    @FormUrlEncoded
    @POST("/user/pay/alipay")
    Observable<BaseResponse<AliPayBean>> rechargeByAliPay(@Field("productId") String productId);

    /**
     * 通过微信支付
     */
    @FormUrlEncoded
    @POST("/user/pay/wx")
    Observable<BaseResponse<WeChatPayBean>> rechargeByWechat(@Field("productId") String productId);


}
