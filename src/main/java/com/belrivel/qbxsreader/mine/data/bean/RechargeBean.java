package com.belrivel.qbxsreader.mine.data.bean;

/**
 * 充值选项 (/api/list/product). Nothing reads its fields.
 */
public class RechargeBean {
}
