package cn.dalletia.read.sdk.exception

/** The SDK was used before ReadNovel.init. */
class ReadNovelSdkNotInitializedException : IllegalStateException("ReadNovel.init has not been called")
