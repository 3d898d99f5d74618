package com.belrivel.qbxsreader.support.event

/**
 * 显示应用评价
 */
class ShowAppRateEvent
