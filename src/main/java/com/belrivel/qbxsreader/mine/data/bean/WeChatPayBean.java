package com.belrivel.qbxsreader.mine.data.bean;

/**
 * 微信预充值 (/user/pay/wx). Nothing reads its fields.
 */
public class WeChatPayBean {
}
