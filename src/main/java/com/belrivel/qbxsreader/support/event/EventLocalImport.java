package com.belrivel.qbxsreader.support.event;

/**
 * 本地导入事件
 */

public class EventLocalImport {

}
