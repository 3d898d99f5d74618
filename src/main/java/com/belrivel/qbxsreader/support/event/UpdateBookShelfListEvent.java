package com.belrivel.qbxsreader.support.event;

/**
 * 更新书架列表的事件
 */

public class UpdateBookShelfListEvent {

}
