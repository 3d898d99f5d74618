/*
 * Int codes for read-page events, gathered under an IntDef annotation so lint checks that an Int
 * parameter marked with ReadEventType gets one of these values. The annotation is kept at runtime.
 */
package cn.dalletia.read.sdk.callback

import androidx.annotation.IntDef

/**
 * This list must match the constants below; a code left out here is flagged by lint wherever it is
 * passed to a parameter marked with ReadEventType.
 */
@IntDef(
    ReadEventType.REWARD_AD_IS_COMPLETE,
    ReadEventType.GO_BOOK_DETAIL,
    ReadEventType.OPEN_READ_BEFORE_SET_CONTENT_VIEW,
    ReadEventType.READ_NEED_RECHARGE,
    ReadEventType.OPEN_READ,
    ReadEventType.FINISH_READ,
    ReadEventType.ADD_SHELF,
    ReadEventType.SAVE_READ,
    ReadEventType.CLICK_HOME_FREE_FLOATING,
    ReadEventType.REWARD_AD_IS_CLOSE,
    ReadEventType.READ_SWITCH_SOURCE,
    ReadEventType.READ_TRACK_EVENT,
    ReadEventType.READ_EARN_REWARDS_EVENT,
    ReadEventType.READ_NEED_LOGIN,
    ReadEventType.READ_CHAPTER_COUNT_REPORT,
    ReadEventType.READ_CHAPTER_COUNT_CHANGED,
    ReadEventType.READ_LAST_CHAPTER,
)
/**
 * 阅读页面内对于业务相关的事件回调
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ReadEventType {
    /**
     * The values are not in declaration order: 0 to 16 are each used once, with READ_NEED_RECHARGE
     * at 13 placed after 2, so a new type needs 17 or a higher unused value.
     */
    companion object {
        const val REWARD_AD_IS_COMPLETE = 1       // 阅读页广告观看成功回调
        const val GO_BOOK_DETAIL = 0                 // 阅读页跳转详情
        const val OPEN_READ_BEFORE_SET_CONTENT_VIEW = 2   // 阅读前埋点
        const val READ_NEED_RECHARGE = 13               // 阅读页需要充值
        const val OPEN_READ = 3                   // 打开阅读页埋点
        const val FINISH_READ = 4                   // 关闭阅读页埋点
        const val ADD_SHELF = 5                    // 书籍加入书架
        const val SAVE_READ = 6                    //  打开书籍
        const val CLICK_HOME_FREE_FLOATING = 7     // 阅读页点击免费浮动按钮
        const val REWARD_AD_IS_CLOSE = 8           // 阅读页广告关闭
        const val READ_SWITCH_SOURCE = 9           // 阅读页换源
        const val READ_TRACK_EVENT = 10             // 阅读页事件埋点
        const val READ_EARN_REWARDS_EVENT = 11      // 广告激励赚取金币事件
        const val READ_NEED_LOGIN = 12              // 阅读页登录
        const val READ_CHAPTER_COUNT_REPORT = 14    // 阅读事件上报
        /**
         * ReadChapterCountChangedEvent passes this code to ReadEvent.
         */
        const val READ_CHAPTER_COUNT_CHANGED = 15   // 阅读章节总数同步
        const val READ_LAST_CHAPTER = 16   // 是否是最后一章

    }
}
