package cn.dalletia.read.sdk.model

/** A row of the download dialog: its label, the chapter count (-1 all) and whether it is chosen. */
class DownloadChapterBean(val name: String, val type: Int, var isSelect: Boolean)
