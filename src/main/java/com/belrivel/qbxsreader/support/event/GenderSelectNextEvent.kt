package com.belrivel.qbxsreader.support.event

/**
 * 下一个
 */
class GenderSelectNextEvent
