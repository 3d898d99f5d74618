package com.belrivel.qbxsreader.support.event;

/**
 * 通知导入成功事件
 */

public class NotificeImportSuccessEvent {

}
