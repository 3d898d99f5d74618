package com.belrivel.qbxsreader.support.event;

/**
 * 搜索页切换tab的事件
 */

public class SearchTabChangeEvent {

}
