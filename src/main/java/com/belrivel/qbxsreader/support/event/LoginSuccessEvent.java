package com.belrivel.qbxsreader.support.event;

/**
 * 登录成功事件
 */

public class LoginSuccessEvent {

}
