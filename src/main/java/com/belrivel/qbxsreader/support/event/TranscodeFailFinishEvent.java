package com.belrivel.qbxsreader.support.event;

/**
 * 转码失败完成事件
 */

public class TranscodeFailFinishEvent {

}
