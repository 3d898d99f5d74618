/*
 * Shows one reader page and its frame around the ContentTextView. setContent fills the header, the
 * footer and the locked-chapter pay panel from the TextPage, its chapter and ReadBookManager, and
 * it shows the ad container on ad pages. On ad pages, loadInformationAd requests a feed ad into
 * the container, and checkShowAdStay starts a once-a-second countdown that stopAdStay cancels. The
 * style, background, status-bar and time methods repaint parts on demand and also run once at
 * construction.
 */
package cn.dalletia.read.sdk.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.BatteryManager
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import cn.brisafen.adadapter_controller.information.BaseInformationAdStrategy
import cn.brisafen.adadapter_controller.support.AdManger
import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.ReadNovelSdk
import cn.dalletia.read.sdk.callback.InformationAdCallback
import cn.dalletia.read.sdk.callback.ReadEvent
import cn.dalletia.read.sdk.callback.ReadEventType
import cn.dalletia.read.sdk.callback.ReadTrackEvent
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.databinding.SdkNovelViewBookPageBinding
import cn.dalletia.read.sdk.event.LoadAdEvent
import cn.dalletia.read.sdk.page.entities.TextPage
import cn.dalletia.read.sdk.ui.ReadBookManager
import cn.dalletia.read.sdk.utils.toastOnUi
import com.belrivel.adsdk.support.base.IEcokInformationAd
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One page of the reader: header (chapter, book), the text, footer (time, battery, page), the
 * panel to buy a locked chapter, and on an ad page the feed ad with its stay hint.
 */
class PageView(context: Context) : FrameLayout(context) {
    /**
     * Inflated with attachToParent, so the layout's views become this FrameLayout's children.
     */
    val binding = SdkNovelViewBookPageBinding.inflate(LayoutInflater.from(context), this, true)

    val textPage: TextPage? get() = binding.contentTextView.textPage

    /** The feed ad of the ad pages this view shows; ReadView destroys it with the page views. */
    var informationAd: BaseInformationAdStrategy? = null
        private set

    /**
     * Seconds left are the host's stay duration minus the whole seconds since the page's
     * adStayStartTime: a stay of 10 with 3.4 s elapsed gives 7. The tick reposts itself every
     * second while time is left and hides the hint at zero. Without a host callback the stay is 0,
     * so the hint hides at once.
     */
    private val adStayTick = object : Runnable {
        override fun run() {
            val page = textPage?.takeIf { it.isAd } ?: return
            val stay = ReadNovelSdk.getInstance().callback()?.getInformationStayDuration() ?: 0
            val left = stay - ((System.currentTimeMillis() - page.adStayStartTime) / 1000).toInt()
            binding.llAdStayHint.isVisible = left > 0
            binding.tvAdStayTime.text = context.getString(R.string.sdk_novel_ad_stay_format, left)
            if (left > 0) postDelayed(this, 1000)
        }
    }

    init {
        binding.ivBack.setOnClickListener { (context as? Activity)?.finish() }
        binding.tvConfirmPurchase.setOnClickListener { buyChapter() }
        binding.cbAutoUnlock.setOnCheckedChangeListener { _, checked -> ReadBookConfig.autoUnlock = checked }
        binding.tvAutoUnlock.setOnClickListener { binding.cbAutoUnlock.toggle() }
        binding.tvEarnRewards.setOnClickListener {
            ReadTrackEvent.postEvent("Reader_lock_earncoins")
            ReadNovelSdk.getInstance().callback()?.onEvent(ReadEvent(ReadEventType.READ_EARN_REWARDS_EVENT))
        }
        binding.tvGetRewardAd.setOnClickListener { LoadAdEvent.postLoadRewardEvent(LoadAdEvent()) }
        binding.layoutTopAd.setOnClickListener {
            ReadNovelSdk.getInstance().callback()?.onEvent(ReadEvent(ReadEventType.CLICK_HOME_FREE_FLOATING))
        }
        // Applies the current colours, background and status-bar height before any content is set.
        upStyle()
        upBg()
        upStatusBar()
    }

    fun setContent(page: TextPage?, resetPageOffset: Boolean = true) {
        binding.contentTextView.setContent(page, resetPageOffset)
        val chapter = page?.textChapter
        val callback = ReadNovelSdk.getInstance().callback()
        binding.tvHeaderLeft.text = chapter?.title ?: ReadBookManager.book?.name
        binding.tvHeaderRight.text = ReadBookManager.book?.name
        // Page and chapter counters are shown 1-based: index 0 of a 12-page chapter reads "1/12".
        binding.tvFooterRight.text = if (chapter != null) "${page.index + 1}/${chapter.pageSize}" else ""
        binding.tvFooterMiddle.text = if (chapter != null) "${chapter.position + 1}/${chapter.chapterSize}" else ""
        // The floating free-ad button needs both the host's ad switch and its floating switch;
        // without a callback it stays hidden.
        binding.layoutTopAd.isVisible = callback?.isLoadAd() == true && callback.isShowHomeFreeAdFloating()
        binding.tvTopAd.text = callback?.getBtnFreeText() ?: context.getString(R.string.sdk_novel_free_ad)
        binding.adContainerLayout.isVisible = page?.isAd == true
        binding.layoutPay.isVisible = chapter?.isLocked == true
        // The price, balance, auto-unlock box and reward-ad button are refreshed only while the
        // pay panel is visible.
        if (chapter?.isLocked == true) {
            binding.tvCostCoin.text = context.getString(R.string.sdk_novel_coin_format, chapter.coin)
            val coins = ReadBookManager.userCoin
            // A negative coin count is shown as "--" instead of a number.
            binding.tvBalance.text = if (coins < 0) "--" else context.getString(R.string.sdk_novel_coin_format, coins)
            binding.cbAutoUnlock.isChecked = ReadBookConfig.autoUnlock
            binding.tvGetRewardAd.isVisible = callback?.isLoadRewardAd() == true
        }
        upTime()
    }

    private fun buyChapter() {
        val chapter = textPage?.textChapter ?: return
        ReadTrackEvent.postEvent("Reader_lock_purchase", mapOf("name" to (ReadBookManager.book?.name ?: "")))
        // Unlocks by chapter position; a non-null message from the unlock is toasted, and the host
        // gets READ_NEED_RECHARGE.
        ReadBookManager.unlockChapter(chapter.position) { msg ->
            if (msg != null) {
                context.toastOnUi(msg)
                ReadNovelSdk.getInstance().callback()?.onEvent(ReadEvent(ReadEventType.READ_NEED_RECHARGE))
            }
        }
    }

    /**
     * Loads the feed ad for an ad page unless this view holds one: it shows in the placeholder's
     * stead, and a closed one leaves it (a new ad next time).
     */
    fun loadInformationAd(page: TextPage) {
        // Does nothing for a text page, or while an ad view is already rendered in the container.
        if (!page.isAd || binding.flInformationAdView.childCount > 0) return
        // The ad strategy and its callback are made once per view and reused, so each later call
        // only requests a new ad. The cast needs the context to be an Activity.
        if (informationAd == null) {
            informationAd = AdManger.getInformationAd(context as Activity)
            informationAd?.setAdLoadResultCallback(object : InformationAdCallback() {
                override fun onAdLoadSuccess(ad: IEcokInformationAd) {
                    ad.render(binding.flInformationAdView)
                    binding.ivAdPlace.isVisible = false
                }
                override fun onAdExposure(ad: IEcokInformationAd) {
                    ReadTrackEvent.postEvent("Ad_feed_show")
                }
                override fun onAdClick(ad: IEcokInformationAd) {
                    ReadTrackEvent.postEvent("Ad_feed_click")
                }
                // Closing the ad empties the container and brings the placeholder back, so the
                // next call loads a new ad.
                override fun onAdClose(ad: IEcokInformationAd) {
                    binding.flInformationAdView.removeAllViews()
                    binding.ivAdPlace.isVisible = true
                }
            })
        }
        informationAd?.loadAd()
        ReadTrackEvent.postEvent("Ad_feed_request")
    }

    /** On an ad page, counts down the host's stay duration from when the page was first shown. */
    fun checkShowAdStay() {
        // Cancels any pending tick first, so only one countdown is scheduled.
        stopAdStay()
        if (textPage?.isAd == true) adStayTick.run()
    }

    fun stopAdStay() {
        removeCallbacks(adStayTick)
        binding.llAdStayHint.isVisible = false
    }

    fun upStyle() {
        upTextColor()
        binding.contentTextView.invalidate()
    }

    /** Keeps the header below the status bar, which the reader draws under. */
    fun upStatusBar() {
        // The platform's status_bar_height dimen sizes the spacer; if it can't be found, the
        // spacer gets height 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        binding.vwStatusBar.layoutParams.height = if (id > 0) resources.getDimensionPixelSize(id) else 0
        binding.vwStatusBar.requestLayout()
    }

    fun upBg() {
        binding.vwBg.setBackgroundColor(Color.parseColor(ReadBookConfig.durStyle.bgStr))
    }

    fun upBgAlpha() {
        binding.vwBg.alpha = 1f
    }

    fun upTextColor() {
        val color = ReadBookConfig.textColor
        listOf(binding.tvHeaderLeft, binding.tvHeaderMiddle, binding.tvHeaderRight, binding.tvFooterLeft,
            binding.tvFooterMiddle, binding.tvFooterRight, binding.batteryView).forEach { it.setTextColor(color) }
        // The AND keeps the RGB and masks the alpha byte with 0x22, so each divider is a faint
        // copy of the text colour: opaque black 0xFF000000 becomes 0x22000000.
        binding.vwTopDivider.setBackgroundColor(color and 0x22FFFFFF)
        binding.vwBottomDivider.setBackgroundColor(color and 0x22FFFFFF)
    }

    fun upTime() {
        binding.tvFooterLeft.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        // With a null receiver nothing is registered; the call only returns the last sticky
        // battery broadcast. A missing level (-1) leaves the battery view unchanged.
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)?.takeIf { it >= 0 }?.let { binding.batteryView.battery = it }
    }
}
