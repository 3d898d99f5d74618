package com.belrivel.qbxsreader.support.event

/**
 * Shows or hides the main screen's bottom tabs (hidden while the shelf is edited).
 */
class BottomTabLayoutShowHideEvent(val isShow: Boolean)
