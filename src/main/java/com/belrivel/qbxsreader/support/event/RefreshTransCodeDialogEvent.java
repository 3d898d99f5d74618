package com.belrivel.qbxsreader.support.event;

/**
 * 更新转码弹窗事件
 */

public class RefreshTransCodeDialogEvent {

}
