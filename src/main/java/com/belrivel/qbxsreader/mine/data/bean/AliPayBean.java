package com.belrivel.qbxsreader.mine.data.bean;

/**
 * 支付宝预充值 (/user/pay/alipay). Nothing reads its fields.
 */
public class AliPayBean {
}
