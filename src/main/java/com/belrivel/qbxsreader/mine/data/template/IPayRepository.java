/*
 * Declares the recharge operations that PayRepository implements: listing recharge amounts,
 * starting a recharge by either channel and checking an order's state. Each reports through the
 * RxObserver passed in.
 */
package com.belrivel.qbxsreader.mine.data.template;

import com.belrivel.qbxsreader.mine.data.bean.AliPayBean;
import com.belrivel.qbxsreader.mine.data.bean.PurchaseStatus;
import com.belrivel.qbxsreader.mine.data.bean.RechargeBean;
import com.belrivel.qbxsreader.mine.data.bean.WeChatPayBean;
import com.brisafen.support.rxjava.RxObserver;

import java.util.List;

public interface IPayRepository {
    // 获取充值额度
    void getRechargeList(RxObserver<List<RechargeBean>> observer);

    // 支付宝预充值
    void rechargeByAliPay(String rechargeId, RxObserver<AliPayBean> observer);

    // 微信预充值
    void rechargeByWechat(String rechargeId, RxObserver<WeChatPayBean> observer);

    // 查询充值状态
    void getRechargeStateAfterPay(String orderId, RxObserver<PurchaseStatus> observer);
}
