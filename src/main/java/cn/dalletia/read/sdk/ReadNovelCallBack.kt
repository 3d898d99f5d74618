/*
 * Host hooks with defaults that shape the reader when nothing is overridden: ads are off, the
 * listen button and home floating ad are shown, reward ads are preloaded without a daily cap, and
 * no extra interceptors or custom download dialog apply.
 */
package cn.dalletia.read.sdk

import androidx.fragment.app.FragmentActivity

import cn.dalletia.read.sdk.callback.ReadEvent

import okhttp3.Interceptor

open class ReadNovelCallBack {
    open fun getBtnFreeText(): String? = null
    open fun getDefaultLoadingText(): String? = null
    open fun isAddShelf(bookUrlOrId: String): Boolean = false
    open fun isLoadAd() = false
    /**
     * Banner, reward and information ad flags each follow isLoadAd unless overridden on their own.
     */
    open fun isLoadBannerAd():Boolean {
        return isLoadAd()
    }
    open fun isLoadRewardAd():Boolean {
        return isLoadAd()
    }
    open fun isLoadInformationAd():Boolean {
        return isLoadAd()
    }
    open fun adIntervalPage() = 0
    open fun isShowListenBtn() = true
    open fun getRewardAdDailyMaxNum(): Int {
        // Int.MAX_VALUE leaves no practical daily limit.
        return Int.MAX_VALUE
    }
    open fun getInformationStayDuration() = 0
    open fun isShowHomeFreeAdFloating():Boolean{
        return true
    }
    open fun isRewardAdNeedPreload(): Boolean {
        return true
    }
    open fun getInterceptors(): List<Interceptor>? {
        return null
    }

    open fun onEvent(event: ReadEvent){

    }

    open fun showCustomDownloadChapterDialog(
        activity: FragmentActivity,
        bookUrl: String,
        currChapterIndex: Int,
        isDarkMode: Boolean
    ): Boolean {
        return false
    }

}
