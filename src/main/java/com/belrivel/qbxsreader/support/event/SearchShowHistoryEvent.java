package com.belrivel.qbxsreader.support.event;

/**
 * 搜索显示历史事件
 */

public class SearchShowHistoryEvent {

}
