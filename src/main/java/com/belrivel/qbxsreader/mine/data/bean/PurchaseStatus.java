package com.belrivel.qbxsreader.mine.data.bean;

/**
 * 充值状态 (/user/order/result). Nothing reads its fields.
 */
public class PurchaseStatus {
}
