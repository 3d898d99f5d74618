package com.belrivel.qbxsreader.support.event;

/**
 * 搜索取消事件
 */

public class SearchEditCancelEvent {

}
