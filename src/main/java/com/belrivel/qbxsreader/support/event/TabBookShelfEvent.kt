/*
 * Event carrying one flag, isNeedReadingFirst, fixed when it is created.
 */
package com.belrivel.qbxsreader.support.event

class TabBookShelfEvent(val isNeedReadingFirst: Boolean)
