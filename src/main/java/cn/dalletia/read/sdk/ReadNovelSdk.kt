package cn.dalletia.read.sdk

/** The SDK's one entry: ReadNovelSdk.getInstance() (from Java, ReadNovelSdk.INSTANCE.getInstance()). */
object ReadNovelSdk {
    private val readNovel by lazy { ReadNovel() }

    fun getInstance(): ReadNovel = readNovel
}
