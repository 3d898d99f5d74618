/*
 * Read-only coin settings for video-ad rewards, the daily ad cap and the per-chapter unlock cost,
 * all defaulting to 0.
 */
package com.belrivel.pxreader.bean

class DownloadCoinConfig {

    /**
     * 首次看广告的G币
     */
    var firstVideoAdGetCoinNum = 0
        private set

    /**
     * 首次之外看广告的G币
     */
    var otherVideoAdGetCoinNum = 0
        private set

    /**
     * 每天视频广告本日最大观看数量
     */
    var dayOpenVideoAdMaxNum = 0
        private set

    /**
     * 每章节解锁所需数量
     */
    var chapterNeedCoinNum = 0
        private set

}
