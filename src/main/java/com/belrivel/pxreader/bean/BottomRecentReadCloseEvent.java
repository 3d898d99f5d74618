package com.belrivel.pxreader.bean;

/**
 * <pre>
 *     desc   : 底部悬浮关闭
 * </pre>
 */
public class BottomRecentReadCloseEvent {
}
