package com.belrivel.qbxsreader.support.event;

/**
 * 书城tab点击事件
 */

public class TabStoreClickEvent {

}
