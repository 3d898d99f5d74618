package com.belrivel.qbxsreader.support.event;

/**
 * 更新金币
 */

public class UpdateCoinEvent {

}
