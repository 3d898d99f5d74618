package cn.dalletia.read.sdk.callback

import android.app.Activity
import cn.dalletia.read.sdk.ReadNovelSdk

/** The reader's events for the host: each postEvent hands one to the registered ReadNovelCallBack. */
private fun post(event: ReadEvent) {
    ReadNovelSdk.getInstance().callback()?.onEvent(event)
}

/** The reader closed after readTime ms. */
class FinishReadActivityEvent(val readTime: Long) : ReadEvent(ReadEventType.FINISH_READ) {
    companion object {
        fun postEvent(readTime: Long) = post(FinishReadActivityEvent(readTime))
    }
}

/** The reader shows its first chapter. */
class OpenReadActivity(val activity: Activity) : ReadEvent(ReadEventType.OPEN_READ) {
    companion object {
        fun postEvent(activity: Activity) = post(OpenReadActivity(activity))
    }
}

/** Before the reader sets its content view. */
class ReadOpenBeforeContentViewEvent(val activity: Activity) :
    ReadEvent(ReadEventType.OPEN_READ_BEFORE_SET_CONTENT_VIEW) {
    companion object {
        fun postEvent(activity: Activity) = post(ReadOpenBeforeContentViewEvent(activity))
    }
}

/** The chapters (urls) read through to their last page so far. */
class ReadChapterCountReportEvent(val chapterIdList: List<String>) :
    ReadEvent(ReadEventType.READ_CHAPTER_COUNT_REPORT) {
    companion object {
        fun postEvent(chapterIdList: List<String>) = post(ReadChapterCountReportEvent(chapterIdList))
    }
}

/** The last page of the book's last chapter was reached. */
class ReadLastChapterEvent(val activity: Activity) : ReadEvent(ReadEventType.READ_LAST_CHAPTER) {
    companion object {
        fun postEvent(activity: Activity) = post(ReadLastChapterEvent(activity))
    }
}

/** A tracking event by name, with its parameters. */
class ReadTrackEvent(val name: String, val params: Map<String, String>?) :
    ReadEvent(ReadEventType.READ_TRACK_EVENT) {
    companion object {
        fun postEvent(name: String, params: Map<String, String>? = null) = post(ReadTrackEvent(name, params))
    }
}

/** The reward video in the reader was watched to the end. */
class RewardAdComplete : ReadEvent(ReadEventType.REWARD_AD_IS_COMPLETE) {
    companion object {
        fun postEvent() = post(RewardAdComplete())
    }
}

/** The reward video in the reader was closed. */
class RewardAdCloseEvent(val activity: Activity) : ReadEvent(ReadEventType.REWARD_AD_IS_CLOSE) {
    companion object {
        fun postEvent(activity: Activity) = post(RewardAdCloseEvent(activity))
    }
}
