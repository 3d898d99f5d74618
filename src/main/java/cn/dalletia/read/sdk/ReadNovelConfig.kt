package cn.dalletia.read.sdk

/** What the host hands to ReadNovel.init: the signed-in user's session ("" when signed out). */
class ReadNovelConfig(var session: String = "")
