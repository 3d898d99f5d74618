/*
 * Fetches recharge options, starts a recharge through either payment channel, and checks an
 * order's status. Each call builds the PayApi service from RetrofitApi, passes the response
 * through RxHelper.handleResult with a null argument and subscribes the caller's observer. Results
 * and errors reach the caller only through that observer. No fields are kept, so calls share no
 * state.
 */
package com.belrivel.qbxsreader.mine.data.remote;

import com.belrivel.qbxsreader.mine.data.bean.AliPayBean;
import com.belrivel.qbxsreader.mine.data.bean.PurchaseStatus;
import com.belrivel.qbxsreader.mine.data.bean.RechargeBean;
import com.belrivel.qbxsreader.mine.data.bean.WeChatPayBean;
import com.belrivel.qbxsreader.mine.data.template.IPayRepository;
import com.belrivel.qbxsreader.support.net.PayApi;
import com.brisafen.support.net.RetrofitApi;
import com.brisafen.support.rxjava.RxHelper;
import com.brisafen.support.rxjava.RxObserver;

import java.util.List;

public class PayRepository implements IPayRepository {
    @Override
    public void getRechargeList(RxObserver<List<RechargeBean>> observer) {
        // Subscribing here starts the request as soon as this method runs. Cancelling it is left
        // to the observer's disposable.
        RetrofitApi.getServiceApi(PayApi.class)
                .getRechargeLists()
                .compose(RxHelper.handleResult(null))
                .subscribe(observer);
    }

    @Override
    public void rechargeByAliPay(String rechargeId, RxObserver<AliPayBean> observer) {
        RetrofitApi.getServiceApi(PayApi.class)
                .rechargeByAliPay(String.valueOf(rechargeId))
                .compose(RxHelper.handleResult(null))
                .subscribe(observer);
    }

    @Override
    public void rechargeByWechat(String rechargeId, RxObserver<WeChatPayBean> observer) {
        RetrofitApi.getServiceApi(PayApi.class)
                .rechargeByWechat(String.valueOf(rechargeId))
                .compose(RxHelper.handleResult(null))
                .subscribe(observer);
    }

    //检查充值状态
    @Override
    public void getRechargeStateAfterPay(String orderId, RxObserver<PurchaseStatus> observer) {
        // Uses the same service-compose-subscribe chain as the recharge calls, keyed by the order
        // id instead of a recharge id.
        RetrofitApi.getServiceApi(PayApi.class)
                .getRechargeStateAfterPay(String.valueOf(orderId))
                .compose(RxHelper.handleResult(null))
                .subscribe(observer);
    }

}
