package com.belrivel.qbxsreader.support.event;

/**
 * 跳转查看书籍的事件
 */

public class GotoSeeBookEvent {

}
