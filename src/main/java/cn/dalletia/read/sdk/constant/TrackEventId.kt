/*
 * Fixed string names for tracking events in the reader. They cover opening and chapter locks,
 * listen and download clicks, flip mode and load failure, and the request, show, click and close
 * steps of the rewarded-video, half-chapter native, banner and feed ads. The strings are the names
 * that get recorded, so each one must stay distinct from the others.
 */
package cn.dalletia.read.sdk.constant

/**
 * Every member is a const val, which is inlined at each use site, so changing a value only takes
 * effect in code that is compiled again.
 */
object TrackEventId {

    /**
     * Constant names and values do not match in form; for example, EVENT_READ_BOOK_REWARD_CLOSE
     * holds "Ad_video_close_num". Search by the string value when tracing a recorded event back to
     * the code.
     */
    const val EVENT_READER_OPEN = "Reader_open"

    const val EVENT_READER_LOCK = "Reader_lock"

    /**
     * This value and the next are the EVENT_READER_LOCK value with a suffix added, so the
     * lock-related names share one prefix.
     */
    const val EVENT_READER_LOCK_PURCHASE = "Reader_lock_purchase"

    const val EVENT_READER_LOCK_EARNCOINS = "Reader_lock_earncoins"



    //书籍详情 START
    /**
     * 书籍详情播放按钮点击
     */
    const val EVENT_READ_BOOK_START_LISTEN_CLICK = "Reader_listen_click"
    /**
     * 书籍详情下载按钮点击
     */
    const val EVENT_READ_BOOK_DOWNLOAD_CLICK = "Reader_download"
    /**
     * 书籍详情下载结果
     */
    const val EVENT_READ_BOOK_DOWNLOAD_OUTCOME = "Reader_download_outcome"
    /**
     * 阅读方式
     */
    const val EVENT_READ_BOOK_READ_FLIP_TYPE = "Reader_flip"
    /**
     * 阅读单章章节加载失败
     */
    const val EVENT_READ_BOOK_CHAPTER_CONTENT_LOADING_FAILED = "Reader_loading_failure"
    /**
     * 激励入口点击
     */
    const val EVENT_READ_BOOK_REWARD_ENTRY_CLICK = "Ad_video_entrance_click"
    //=== 激励广告事件汇报 =========================================================
    /**
     * 广告请求成功
     */
    const val EVENT_READ_BOOK_REWARD_LOAD_SUCCESS = "Ad_video_loadshow_success"
    /**
     * 广告展示
     */
    const val EVENT_READ_BOOK_REWARD_EXPOSE = "Ad_video_loadshow_expose"
    /**
     * 广告点击
     */
    const val EVENT_READ_BOOK_REWARD_CLICK = "Ad_video_loadshow_click"
    /**
     * 广告奖励完成
     */
    const val EVENT_READ_BOOK_REWARD_REWARD_SUCCESS = "Ad_video_loadshow_complete"
    /**
     * 加载失败
     */
    const val EVENT_READ_BOOK_REWARD_LOAD_FAILED = "Ad_video_loadshow_failed"
    /**
     * 广告关闭
     */
    const val EVENT_READ_BOOK_REWARD_CLOSE = "Ad_video_close_num"

    //半章原生广告
    /**
     * 请求率
     */
    const val EVENT_READ_BOOK_AD_HALF_CHAPING_REQUEST = "Ad_half_chaping_request"
    /**
     * 请求成功率
     */
    const val EVENT_READ_BOOK_AD_HALF_CHAPING_REQUEST_SUCCESS = "Ad_half_chaping_request_success"
    /**
     * 展示
     */
    const val EVENT_READ_BOOK_AD_HALF_CHAPING_SHOW = "Ad_half_chaping_show"
    /**
     * 点击
     */
    const val EVENT_READ_BOOK_AD_HALF_CHAPING_CLICK = "Ad_half_chaping_click"

    //阅读器 BANNER
    /**
     * 请求率
     */
    const val EVENT_READ_BOOK_BANNER_AD_REQUEST = "Ad_banner_request"
    /**
     * 请求成功率
     */
    const val EVENT_READ_BOOK_BANNER_AD_REQUEST_SUCCESS = "Ad_banner_request_success"
    /**
     * 展示
     */
    const val EVENT_READ_BOOK_BANNER_AD_SHOW = "Ad_banner_show"
    /**
     * 点击
     */
    const val EVENT_READ_BOOK_BANNER_AD_CLICK = "Ad_banner_click"
    /**
     * 关闭
     */
    const val EVENT_READ_BOOK_BANNER_AD_CLOSE = "Ad_banner_close"

    //阅读器信息流广告位
    /**
     * 请求率
     */
    const val EVENT_READ_BOOK_FEED_AD_REQUEST = "Ad_feed_request"
    /**
     * 请求成功率
     */
    const val EVENT_READ_BOOK_FEED_AD_REQUEST_SUCCESS = "Ad_feed_request_success"
    /**
     * 展示
     */
    const val EVENT_READ_BOOK_FEED_AD_SHOW = "Ad_feed_show"
    /**
     * 点击
     */
    const val EVENT_READ_BOOK_FEED_AD_CLICK = "Ad_feed_click"
    /**
     * 关闭
     */
    const val EVENT_READ_BOOK_FEED_AD_CLOSE = "Ad_feed_close"

}
