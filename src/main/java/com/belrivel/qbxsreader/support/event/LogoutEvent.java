package com.belrivel.qbxsreader.support.event;

/**
 * 注销事件
 */

public class LogoutEvent {

}
