/*
 * Drives a chapter-download picker. initData loads a price config, the user's coin balance and a
 * chapter list from the local database, then builds a few option rows, each covering the first N
 * of those chapters. Tapping a row makes it the selection. The purchase button checks that
 * selection against the balance, calls unlockChapter with the chapters' urls and passes their
 * indices to CacheBook. A reward-ad helper is built once the config arrives, and a watched video
 * adds coins that are written back into coinData. Both buttons depend on initData having finished
 * first.
 */
package com.belrivel.qbxsreader.download.vm

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData

import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.data.getAppDb
import cn.dalletia.read.sdk.data.enties.BookChapter
import cn.dalletia.read.sdk.event.RefreshContentEvent
import cn.dalletia.read.sdk.support.cache.CacheBook
import cn.qmin.novel.R

import com.dalletia.base.extension.reloadList
import com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter
import com.belrivel.BaseAdapterViewModel
import com.belrivel.pxreader.bean.DownloadCoinConfig
import com.belrivel.pxreader.bean.UserGcoin
import com.belrivel.pxreader.google.reward.RewardAdHelper
import com.belrivel.qbxsreader.api.BookApiUtil
import com.brisafen.support.entity.ApiResponse
import com.brisafen.support.net.ApiUtils
import com.brisafen.support.track.AppEventTrack

class DownloadSelectVM(application: Application) : BaseAdapterViewModel<ItemDownloadSelectVM>(
    1,
    R.layout.item_download_select,
    application
) {

    companion object {
        /**
         * Passed to the RewardAdHelper builder through spKey in initRewardHelper.
         */
        private const val SP_DOWNLOAD_REWARD = "SP_DOWNLOAD_REWARD"
    }

    /**
     * Stays null until initData succeeds. The watch-video click uses safe calls, so a tap before
     * then does nothing.
     */
    var rewardAdHelper: RewardAdHelper? = null
    /**
     * Holds "" when initData received a null bookId. This value is sent to unlockChapter and
     * CacheBook.start.
     */
    private var bookId: String = ""
    /**
     * The same LiveData instance is handed to every row. onItemClick and initItemList are the two
     * places that set it.
     */
    val selectedItem = MutableLiveData<ItemDownloadSelectVM>()
    val subtitle = MutableLiveData<String>()
    /**
     * Stays null until loadCoinData succeeds. checkStartDownload ignores taps while it is null.
     */
    val coinData = MutableLiveData<CoinData>()
    val isDarkMode = ReadBookConfig.isDark
    val isCanWatchVideo = MutableLiveData<Boolean>()

    val onClickListener = View.OnClickListener { view ->
        when (view?.id) {
            R.id.tvPurchaseAndDownload -> {
                checkStartDownload()
            }
            R.id.tvWatchVideo -> {
                if (isCanWatchVideo.value == true) {
                    rewardAdHelper?.loadRewardAd()
                    // Re-read right after starting a load, so the flag turns false once the helper
                    // stops allowing ads, for example after the daily maximum.
                    isCanWatchVideo.value = rewardAdHelper?.isCanLoadAd() == true
                    // Reassigning the same object notifies observers again, so views bound to
                    // coinData re-evaluate.
                    coinData.value = coinData.value
                }
            }
            else -> {

            }
        }
    }

    override fun onItemClick(
        adapter: BindingRecyclerViewAdapter<ItemDownloadSelectVM>,
        view: View,
        item: ItemDownloadSelectVM,
        position: Int
    ) {
        selectedItem.value = item
    }

    fun initData(activity: Activity, lifecycle: Lifecycle, bookId: String?, currChapterIndex: Int) {
        // Only this field gets the "" fallback. loadCoinData still receives the nullable bookId.
        this.bookId = bookId ?: ""
        // The chapter index is zero-based but shown one-based: index 4 displays as 5.
        subtitle.value = String.format(
            context.getString(R.string.purchase_from_chapter_format),
            currChapterIndex + 1
        )
        launchFilterResultDefaultErrorHandle(
            isShowDialog = false,
            request = { loadCoinData(bookId, currChapterIndex) },
            success = { data ->
                if (data == null) {
                    toast(R.string.request_data_error)
                    dismiss()
                } else {
                    // coinData is published last, so when its observers fire, the rows and
                    // rewardAdHelper already exist.
                    initItemList(data.downloadConfig.chapterNeedCoinNum, data.chapterList)
                    initRewardHelper(
                        activity,
                        lifecycle,
                        data.downloadConfig.dayOpenVideoAdMaxNum
                    )
                    coinData.value = data
                }
            },
            error = {
                dismiss()
            }
        )
    }

    /**
     * The tiers, given that loadCoinData caps the list at 200: 200 chapters gives rows of 10, 50
     * and 200. 120 gives 10, 50 and 120. 30 gives 10 and 30. 7 gives a single row of 7. 0 gives
     * one empty row.
     */
    private fun initItemList(chapterNeedCoinNum: Int, chapterList: List<BookChapter>) {
        val itemList = ArrayList<ItemDownloadSelectVM>()
        if (chapterList.size >= 200) {
            checkAddItem(chapterNeedCoinNum, itemList, chapterList, 10)
            checkAddItem(chapterNeedCoinNum, itemList, chapterList, 50)
            checkAddItem(chapterNeedCoinNum, itemList, chapterList, 200)
        } else if (chapterList.size >= 50) {
            checkAddItem(chapterNeedCoinNum, itemList, chapterList, 10)
            checkAddItem(chapterNeedCoinNum, itemList, chapterList, 50)
            if (chapterList.size > 50) {
                checkAddItem(chapterNeedCoinNum, itemList, chapterList, chapterList.size)
            }
        } else if (chapterList.size >= 10) {
            checkAddItem(chapterNeedCoinNum, itemList, chapterList, 10)
            if (chapterList.size > 10) {
                checkAddItem(chapterNeedCoinNum, itemList, chapterList, chapterList.size)
            }
        } else {
            checkAddItem(chapterNeedCoinNum, itemList, chapterList, chapterList.size)
        }
        // Every branch adds at least one row, so the first row is always preselected.
        selectedItem.value = itemList.firstOrNull()
        items.reloadList(true, itemList)
    }

    private fun checkAddItem(
        chapterNeedCoinNum: Int,
        itemList: ArrayList<ItemDownloadSelectVM>,
        chapterList: List<BookChapter>,
        toIndex: Int
    ) {
        itemList.add(
            ItemDownloadSelectVM(
                context, chapterNeedCoinNum,
                chapterList.subList(0, Math.min(toIndex, chapterList.size)),
                selectedItem,
                isDarkMode
            )
        )
    }

    private fun initRewardHelper(
        activity: Activity,
        lifecycle: Lifecycle,
        dayOpenVideoAdMaxNum: Int
    ) {
        // The daily video cap comes from the server config. Callbacks with isPreload false show
        // the loading dialog on load and clear it on failure or receipt.
        rewardAdHelper = RewardAdHelper.Builder()
            .activity(activity)
            .lifecycle(lifecycle)
            .maxNum(dayOpenVideoAdMaxNum)
            .adIndex(1)
            .spKey(SP_DOWNLOAD_REWARD)
            .forceNeedAd(true)
            .isPreload(false)
            .callback(object : RewardAdHelper.OnRewardAdCallback() {

                override fun onAdLoading(isPreload: Boolean) {
                    super.onAdLoading(isPreload)
                    if (!isPreload) {
                        showDialog()
                    }
                    AppEventTrack.track("Ad_video_loadshow_download_request")
                }

                override fun onAdFailed(isPreload: Boolean) {
                    super.onAdFailed(isPreload)
                    if (!isPreload) {
                        toast(R.string.get_reward_error)
                        dismissDialog()
                    }
                }

                override fun onAdReceive(isPreload: Boolean) {
                    super.onAdReceive(isPreload)
                    if (!isPreload) {
                        dismissDialog()
                    }
                }

                override fun onAdExpose(isPreload: Boolean) {
                    super.onAdExpose(isPreload)
                    AppEventTrack.track("Ad_video_loadshow_download_show")
                }

                // A completed video triggers the server call that grants coins and refreshes the
                // balance.
                override fun onReward(isPreload: Boolean) {
                    super.onReward(isPreload)
                    watchRewardGetCoin()
                }

            })
            .build()
        // Decides whether the watch-video button starts out usable.
        isCanWatchVideo.value = rewardAdHelper?.isCanLoadAd() == true
    }

    private fun checkStartDownload() {
        // A tap before coinData arrives is ignored silently.
        coinData.value?.let { coinData ->
            val selectItem = selectedItem.value
            if (selectItem == null) {
                toast(R.string.please_select_once)
                return
            }
            // Tracked before the empty check, so empty selections are logged too, for example as
            // "0chapters".
            AppEventTrack.track(
                "Reader_download_options",
                mapOf("chapter_num" to "${selectItem.chapterList.size}chapters")
            )
            if(selectItem.chapterList.isEmpty()){
                toast(R.string.all_chapter_is_downloaded)
                return
            }
            // Local affordability check: at 5 coins per chapter, 50 chapters cost 250, so a
            // balance of 249 is refused.
            if (coinData.userCoin.gcoin < coinData.downloadConfig.chapterNeedCoinNum * selectItem.chapterList.size) {
                toast(R.string.you_have_not_enough_icoins)
                return
            }
            // Indices are collected before the request so that the success callback can pass them
            // to CacheBook.
            val chapterList = ArrayList<Int>()
            selectItem.chapterList.forEach {
                chapterList.add(it.index)
            }
            // Buys the chapters for the price above (paid ones unlock), then stores them by their own
            // index values, not their positions in the selection; the reader lays its chapters out again.
            launchFilterResultDefaultErrorHandle(
                request = { ApiUtils.getRetrofitApi().unlockChapter(bookId, selectItem.chapterList.joinToString(",") { it.url }, "download") },
                success = {
                    CacheBook.start(context, bookId, false, true, chapterList.toIntArray())
                    RefreshContentEvent.refreshEvent.post(RefreshContentEvent())
                    dismiss()
                }
            )
        }
    }

    private fun watchRewardGetCoin() {
        launchFilterResultDefaultErrorHandle(
            request = {
                BookApiUtil.getRetrofitApi().watchRewardGetGcoin()
            },
            isShowDialog = true,
            success = {
                if (it != null) {
                    // The returned balance replaces the old one in place, and the same object is
                    // re-posted. If coinData is null, the new value is dropped.
                    coinData.value?.let { data ->
                        data.userCoin.gcoin = it
                        coinData.value = data
                    }
                }
            }
        )
    }

    /**
     * If the config or the balance comes back null, a fresh ApiResponse is returned with code and
     * data left at their defaults. initData's null check covers the null data.
     */
    private suspend fun loadCoinData(bookId: String?, currChapterIndex: Int): ApiResponse<CoinData> {
        val apiResponse = ApiResponse<CoinData>()
        // Only the first entry of the returned config list is used.
        val config = BookApiUtil.getSuspendCacheRetrofitApi().getDownloadCoinConfig()?.data?.firstOrNull()
            ?: return apiResponse
        val userGcoin =
            BookApiUtil.getRetrofitApi().getGcoin()?.data ?: return apiResponse
        // A null bookId is queried as "" here as well.
        var chapterList = getAppDb().bookChapterDao.getDownloadStatusChapterList(
            bookId ?: "",
            currChapterIndex,
            false
        )
        // at most 200 chapters are offered
        if(chapterList == null){
            // A null result becomes an empty list, which leads initItemList to build a single
            // empty row.
            chapterList = ArrayList()
        }else if (chapterList.size > 200) {
            // The result is a subList view over the DAO's list.
            chapterList = chapterList.subList(0, 200)
        }
        // Only the full success path sets code 200 and data.
        apiResponse.code = 200
        apiResponse.data = CoinData(config, userGcoin, chapterList)
        return apiResponse
    }

    /**
     * Bundles config, balance and chapters for binding. userCoin.gcoin is mutated in place by
     * watchRewardGetCoin.
     */
    class CoinData(
        val downloadConfig: DownloadCoinConfig,
        val userCoin: UserGcoin,
        val chapterList: List<BookChapter>
    ) {
        fun getUserCoinFormat(context: Context): String {
            return String.format(context.getString(R.string.icoins_format), userCoin.gcoin)
        }

        /**
         * isFirst chooses between the first-video and the later-video coin amounts from the
         * config.
         */
        fun getRewardAddCoinFormat(context: Context, isFirst: Boolean): String {
            return String.format(
                context.getString(R.string.add_icoins_format),
                if (isFirst) downloadConfig.firstVideoAdGetCoinNum else downloadConfig.otherVideoAdGetCoinNum
            )
        }
    }

}
