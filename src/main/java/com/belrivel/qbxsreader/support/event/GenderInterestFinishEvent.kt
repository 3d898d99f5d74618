package com.belrivel.qbxsreader.support.event

/**
 * 首次选择完成
 */
class GenderInterestFinishEvent
