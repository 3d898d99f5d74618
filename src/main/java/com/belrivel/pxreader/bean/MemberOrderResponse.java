package com.belrivel.pxreader.bean;

/**
 * 会员订单 (pub/create/member/order): the order number the purchase is made under.
 */
public class MemberOrderResponse {
    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }
}
