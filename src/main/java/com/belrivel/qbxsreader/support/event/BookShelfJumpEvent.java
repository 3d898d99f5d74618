package com.belrivel.qbxsreader.support.event;

/**
 * 书架跳转
 */

public class BookShelfJumpEvent {

}
