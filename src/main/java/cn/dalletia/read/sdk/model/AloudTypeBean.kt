package cn.dalletia.read.sdk.model

/** A row of a pick-one list (a voice, a page animation...): its label, its code and whether it is chosen. */
class AloudTypeBean(val name: String, val type: Int, var isSelect: Boolean)
