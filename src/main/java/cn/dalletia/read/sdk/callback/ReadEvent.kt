package cn.dalletia.read.sdk.callback

/** An event the reader hands to the host through ReadNovelCallBack.onEvent; type is a ReadEventType. */
open class ReadEvent(@ReadEventType val type: Int)
