/*
 * Runs the reader screen. It connects the page view, the menu, the chapter drawer and the ad slots
 * to ReadBookManager and to the activity's view model. onCreate reads the intent flags and
 * registers observers, then defers viewModel.initData until the read view's posted runnable runs.
 * When initSuccess becomes true, it adds the chapter list fragment, draws the content and starts
 * the ad checks; a failed CompleteStatusDetail opens a reload panel instead. Page turns, TTS
 * progress and config events arrive through callbacks and LiveData observers and end as redraws,
 * ReadBookManager.loadContent calls or tracking events. onDestroy releases the ads, the TTS and
 * the manager.
 */
package cn.dalletia.read.sdk.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.ReadNovelSdk
import cn.dalletia.read.sdk.callback.BannerAdCallback
import cn.dalletia.read.sdk.callback.FinishReadActivityEvent
import cn.dalletia.read.sdk.callback.InterstitialAdCallback
import cn.dalletia.read.sdk.callback.OpenReadActivity
import cn.dalletia.read.sdk.callback.ReadChapterCountChangedEvent
import cn.dalletia.read.sdk.callback.ReadChapterCountReportEvent
import cn.dalletia.read.sdk.callback.ReadLastChapterEvent
import cn.dalletia.read.sdk.callback.ReadOpenBeforeContentViewEvent
import cn.dalletia.read.sdk.callback.ReadTrackEvent
import cn.dalletia.read.sdk.callback.RewardAdCloseEvent
import cn.dalletia.read.sdk.callback.RewardAdComplete
import cn.dalletia.read.sdk.config.AppConfig
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.constant.PageDirection
import cn.dalletia.read.sdk.event.CacheEvent
import cn.dalletia.read.sdk.event.ChapterUpProgressEvent
import cn.dalletia.read.sdk.event.LoadAdEvent
import cn.dalletia.read.sdk.event.ReadAloudEvent
import cn.dalletia.read.sdk.event.RefreshContentEvent
import cn.dalletia.read.sdk.event.UpConfigEvent
import cn.dalletia.read.sdk.extensions.dismissDialogFragment
import cn.dalletia.read.sdk.extensions.getPrefBoolean
import cn.dalletia.read.sdk.extensions.putPrefBoolean
import cn.dalletia.read.sdk.model.CompleteStatus
import cn.dalletia.read.sdk.model.CompleteStatusDetail
import cn.dalletia.read.sdk.page.ContentTextView
import cn.dalletia.read.sdk.page.ReadMenu
import cn.dalletia.read.sdk.page.ReadView
import cn.dalletia.read.sdk.page.child.TextPageFactory
import cn.dalletia.read.sdk.service.BaseReadAloudService
import cn.dalletia.read.sdk.tts.ReadAloud
import cn.dalletia.read.sdk.ui.catalog.BookChapterListFragment
import cn.dalletia.read.sdk.utils.NetworkUtil
import cn.dalletia.read.sdk.utils.toastOnUi
import cn.dalletia.read.sdk.widget.dialog.AloudSettingDialog
import cn.dalletia.read.sdk.widget.dialog.ClickSettingDialog
import cn.dalletia.read.sdk.widget.dialog.DownLoadChapterDialog
import cn.dalletia.read.sdk.widget.dialog.DownloadFontDialog
import cn.dalletia.read.sdk.widget.dialog.PageAnimeSelectDialog
import cn.dalletia.read.sdk.widget.dialog.ReadStyleDialog
import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy
import cn.brisafen.adadapter_controller.support.AdManger
import com.belrivel.adsdk.support.base.IEcokInterstitialAd
import com.belrivel.pxreader.google.reward.RewardAdHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements four callback interfaces, so the read view, the text view, the menu and
 * ReadBookManager all call back into this single screen.
 */
class ReadBookActivity : BaseReadBookActivity(),
    ReadView.CallBack,
    ContentTextView.CallBack,
    ReadMenu.CallBack,
    ReadBookManager.CallBack{

    /**
     * Counts as finished only when initSuccess holds exactly true, so a null value before the
     * first emission reads as not finished.
     */
    override val isInitFinish: Boolean
        get() = viewModel.initSuccess.value == true
    override val isScroll: Boolean
        get() = binding.readView.isScroll
    override val pageFactory: TextPageFactory
        get() = binding.readView.pageFactory

    /**
     * True when getBottomDialog returns a positive value or the read menu is visible. onKeyDown
     * uses it to leave the volume keys to default handling while any menu layer is up.
     */
    private val menuLayoutIsVisible: Boolean
        get() {
            val dialog = getBottomDialog()
            return dialog > 0 || binding.readMenu.isVisible
        }
    /**
     * Set when the guide layer is tapped and consumed by the next showActionMenu, which resets it
     * to false, so it affects only one menu opening.
     */
    private var isNeedAutoShowSetting = false
    /**
     * Holds whichever dialog showReadAloudDialog or showReadStyle opened last, so that
     * onMenuOutStart can dismiss it when the menu slides out.
     */
    private var readAloudDialog: DialogFragment? = null
    private var rewardAdHelper: RewardAdHelper? = null
    /**
     * Overwritten in onCreate from the READ_BOOK_INTENT_TYPE extra, which defaults to false. It is
     * then passed to the menu and to the download dialog.
     */
    private var isTranscode = true
    // 是否已经加入书架，true表示加入，false表示未加入
    private var isAddShelf = true
    /**
     * Created on the first interstitial load event and reused for every later load; destroyed in
     * onDestroy.
     */
    private var mIntersAd: BaseInterstitialAdStrategy? = null
    //阅读时长
    private var startReadTime: Long = 0
    //阅读过的章节
    private val readChapterList = ArrayList<String>()
    //底部banner
    private var mBannerStrategy : BaseBannerAdStrategy? = null
    /**
     * True between onResume and onPause. checkLoadInformationAd loads feed ads only while it is
     * true.
     */
    private var isResume = false
    /**
     * Lets only the first successful banner load trigger a content reload.
     */
    private var bannerFirstLoadSuccess = true
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registers this activity as the target of ReadBookManager's callbacks, which arrive
        // through the ReadBookManager.CallBack overrides below.
        ReadBookManager.callBack = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Start of the reading session. onDestroy posts the milliseconds elapsed since this point.
        startReadTime = System.currentTimeMillis()
        isTranscode = intent.getBooleanExtra("READ_BOOK_INTENT_TYPE",false)
        isAddShelf = intent.getBooleanExtra("READ_BOOK_INTENT_IS_ADD_SHELF",false)
        // Each time initSuccess emits true, this runs the post-load sequence: it adds the chapter
        // drawer, announces the open, updates the shelf button, draws the content and menu, clears
        // the reload panel, then checks feed ads.
        viewModel.initSuccess.observe(this) {
            if (it == true){
                //此时读取内容界面完成，初始化章节通知内容
                initChapterListFragment()
                OpenReadActivity.postEvent(this)
                // The shelf state counts as added when the intent extra says so or when the book
                // is a local one.
                binding.readMenu.upAddShelfStatus(isTranscode,isAddShelf || ReadBookManager.book?.isLocalBook == true)
                upContent()
                upMenuView()
                currChapterContentLoadSuccess()
                //检查加载信息流广告
                checkLoadInformationAd()
            }
        }
        // Null values are skipped. Any status other than SUCCESS shows the reload panel and posts
        // a failure event carrying the current network availability and the detail message.
        viewModel.loadCompleteDetail.observe(this) {
            if (it == null){
                return@observe
            }
            if (CompleteStatus.SUCCESS != it.status){
                //加载出错
                showReloadContent(it)
                ReadTrackEvent.postEvent("Reader_loading_failure", hashMapOf("reason" to "networkState: ${NetworkUtil.isNetSystemUsable()}, msg: ${it.detailMsg}"))
            }
        }
        initConfig()
        // Reward and banner ads are created only when the SDK callback exists and returns true; if
        // the callback is null, neither is set up.
        if (ReadNovelSdk.getInstance().callback()?.isLoadRewardAd() == true){
            initReward()
        }
        if (ReadNovelSdk.getInstance().callback()?.isLoadBannerAd() == true){
            initBannerAd()
        }
        ReadTrackEvent.postEvent("Reader_open")
    }

    private fun initConfig() {
        // Truncates the scaled screen width. For example, a 1080 px wide screen gives 1080 ×
        // 0.85365856 = 921.95, so the width becomes 921 px.
        binding.flContent.layoutParams.width = (resources.displayMetrics.widthPixels * 0.85365856f).toInt()
        keepScreenOn(getPrefBoolean("keep_light", false))
        val isProEyes = getPrefBoolean("is_pro_eyes", false)
        binding.protectEyeLayout.visibility = if (!isProEyes) View.GONE else View.VISIBLE
        binding.readMenu.setScreenBrightness(AppConfig.readBrightness)
        //埋点-翻阅方式
        val params = mutableMapOf<String, String>()
        // Only page animation values 0, 2 and 3 get a type. Any other value still posts
        // Reader_flip, with an empty parameter map.
        when(ReadBookConfig.pageAnim){
            0 -> params["type"] = "cover"
            2 -> params["type"] = "simulation"
            3 -> params["type"] = "scroll"
        }
        ReadTrackEvent.postEvent("Reader_flip",params)

        binding.tvExit.setOnClickListener { finish() }
        // Reload hides the failure panel and runs initData again with the same intent; success or
        // failure then comes back through the two observers in onCreate.
        binding.tvReload.setOnClickListener {
            binding.flReload.visibility =  View.GONE
            viewModel.initData(intent)
        }
        //延迟初始化
        binding.readView.post {
            // The runnable is queued through readView.post, and the activity may be finishing by
            // the time it runs. In that case initData is skipped.
            if (!isFinishing){
                viewModel.initData(intent)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Re-applies the system bar state whenever the window regains focus.
            upSystemUiVisibility()
            // coins may have been earned or spent meanwhile (a sheet, an ad, another screen)
            ReadBookManager.loadUserAccount()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the read view redraw its status bar area after rotation or another configuration
        // change.
        binding.readView.upStatusBar()
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        // Restarts ReadBookManager's reading-time clock on every resume, not only on the first.
        ReadBookManager.readStartTime = System.currentTimeMillis()
        upSystemUiVisibility()
        binding.readView.upTime()
    }

    override fun onStart() {
        super.onStart()
        runCatching {
            // When the menu is not showing, it is run in and straight back out, so it ends hidden.
            // Any exception is printed rather than thrown out of onStart.
            if (!binding.readMenu.isMenuShow){
                binding.readMenu.runMenuIn(isTranscode, isNeedAutoShowSetting)
                binding.readMenu.runMenuOut()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        isResume = false
        // Saves reading progress on every pause, before the screen can be stopped or destroyed.
        ReadBookManager.saveRead()
        upSystemUiVisibility()
    }

    private fun initChapterListFragment() {
        binding.drawerLayout.addDrawerListener(mDrawerListener)
        val bookUrl = intent.getStringExtra("READ_BOOK_URL")
        val isTranscode= intent.getBooleanExtra("READ_BOOK_INTENT_TYPE",false);
        // The chapter list is added only when READ_BOOK_URL is present. commitAllowingStateLoss
        // still commits after the state has been saved, but the transaction is then lost on
        // restore.
        if (bookUrl != null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, BookChapterListFragment.newInstance(bookUrl,isTranscode), "chapter")
                .commitAllowingStateLoss()
        }
    }

    //定义监听器
    private val mDrawerListener: DrawerLayout.DrawerListener = object : DrawerLayout.SimpleDrawerListener() {

        override fun onDrawerOpened(drawerView: View) {
            super.onDrawerOpened(drawerView)
            // Posts an event whenever the drawer finishes opening, so the listener can react to
            // the drawer being shown.
            ChapterUpProgressEvent.postShowDrawLayout(ChapterUpProgressEvent())
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // Moves the content by the revealed drawer width. For example, with a 600 px drawer at
            // offset 0.5, the content shifts 300 px right.
            binding.drawerLayoutContent.translationX = drawerView.width * slideOffset
        }
    }

    override fun upMenuView() {
        launch {
            binding.readMenu.upBookView()
        }
    }

    override fun currChapterContentLoadSuccess() {
        // The readAloud extra is removed once used, so later successful loads, such as after a
        // reload, do not start TTS again.
        if (intent.getBooleanExtra("readAloud",false)){
            intent.removeExtra("readAloud")
            ReadBookManager.readAloud()
        }
        // Runs on the main thread whichever thread calls it. The banner container is shown only
        // when the host has enabled banner ads.
        runOnUiThread {
            binding.flReload.visibility = View.GONE
            binding.flAdContainer.visibility = if (ReadNovelSdk.getInstance().callback()?.isLoadBannerAd() == true) View.VISIBLE else View.GONE
        }
    }

    override fun currChapterContentLoadFailed(completeStatusDetail: CompleteStatusDetail) {
        // Uses postValue so it can be called from any thread. The loadCompleteDetail observer then
        // shows the reload panel.
        viewModel.loadCompleteDetail.postValue(completeStatusDetail)
    }

    override fun upContent(relativePosition: Int, resetPageOffset: Boolean) {
        launch {
            binding.readView.upContent(relativePosition,resetPageOffset)
            //更新进度
            binding.readMenu.setSeekPage(ReadBookManager.durChapterIndex)
            checkShowAdStay()
        }
    }

    override fun upPageAnim() {
        launch {
            binding.readView.upPageAnim()
            // Layout is rebuilt only after initialization. Before that, initData will load the
            // content anyway.
            if (viewModel.initSuccess.value == true){
                ReadBookManager.loadContent(false)
            }
        }
    }

    override fun upStyle() {
        binding.readView.upStyle()
        if (viewModel.initSuccess.value == true){
            ReadBookManager.loadContent(false)
        }
    }

    override fun showActionMenu() {
        // While read-aloud is running, the action menu is replaced by the read-aloud dialog.
        // Either way, the auto-show flag is cleared afterwards.
        if (BaseReadAloudService.isRun) {
            showReadAloudDialog()
        } else {
            binding.readMenu.runMenuIn(isTranscode, isNeedAutoShowSetting)
        }
        isNeedAutoShowSetting = false
    }

    override fun pageChanged() {
        launch {
            //更新进度
            binding.readMenu.setSeekPage(ReadBookManager.durChapterIndex)
            //加载信息流广告
            checkLoadInformationAd()
            //检查是否展示广告等待时长
            checkShowAdStay()
            //阅读最后一页时候埋点上报
            val curChapter = ReadBookManager.curTextChapter
            // If no chapter is loaded and none is loading, a preload failure is posted, which
            // opens the reload panel. Otherwise the chapter counts as read on its last page: with
            // a pageSize of 12, that is curPageIndex 11.
            if (curChapter == null){
                if (!ReadBookManager.isCurrChapterLoading){
                    viewModel.loadCompleteDetail.postValue(CompleteStatusDetail(CompleteStatus.CHAPTER_PRELOAD_FAILED))
                }
            }else if (ReadBookManager.curPageIndex == curChapter.pageSize - 1){
                //begin==============================埋点上报
                if (readChapterList.contains(curChapter.url).not()){
                    //阅读过的章节
                    readChapterList.add(curChapter.url)
                    // The url check keeps each chapter in the list once. The event receives the
                    // whole accumulated list.
                    ReadChapterCountChangedEvent.postEvent(this@ReadBookActivity,readChapterList)
                }
                //最后一章阅读完成通知
                if (ReadBookManager.durChapterIndex == ReadBookManager.chapterSize -1){
                    // Fires on the last page of the last chapter. For example, with a chapterSize
                    // of 50, that is durChapterIndex 49.
                    ReadLastChapterEvent.postEvent(this@ReadBookActivity)
                }
                //end==============================埋点上报
            }
        }
    }

    @SuppressLint("NewApi")
    override fun showReadAloudDialog() {
        // The dialogs in this class are created through Class.newInstance with an empty Bundle and
        // shown with their simple class name as the tag.
        val dialogFragment = AloudSettingDialog::class.java.newInstance()
        dialogFragment.arguments = Bundle()
        dialogFragment.show(supportFragmentManager, AloudSettingDialog::class.simpleName)
        readAloudDialog = dialogFragment
    }

    @SuppressLint("NewApi")
    override fun showDownloadFontDialog() {
        DownloadFontDialog::class.java.newInstance().run {
            arguments = Bundle()
            show(supportFragmentManager, DownloadFontDialog::class.simpleName)
        }
    }

    @SuppressLint("NewApi")
    override fun showPageAnimSelectDialog() {
        PageAnimeSelectDialog::class.java.newInstance().run {
            arguments = Bundle()
            show(supportFragmentManager, PageAnimeSelectDialog::class.simpleName)
        }
    }

    @SuppressLint("NewApi")
    override fun showReadStyle() {
        val dialogFragment = ReadStyleDialog::class.java.newInstance()
        dialogFragment.arguments = Bundle()
        dialogFragment.show(supportFragmentManager, ReadStyleDialog::class.simpleName)
        // Also stored in readAloudDialog, so the menu sliding out dismisses the style dialog as
        // well.
        readAloudDialog = dialogFragment
    }

    @SuppressLint("NewApi")
    override fun showDownloadChapterDialog() {
        runCatching {
            val book = ReadBookManager.book
            val index = ReadBookManager.durChapterIndex
            // If the host callback returns true, the host has shown its own dialog and the
            // built-in one is skipped. In both cases the menu is then hidden.
            if (book != null && ReadNovelSdk.getInstance().callback()?.showCustomDownloadChapterDialog(this,book.bookUrl ,index, ReadBookConfig.isDark) == true){
                //宿主已展示自定义下载弹窗
            }else{
                val dialogFragment = DownLoadChapterDialog::class.java.newInstance()
                dialogFragment.arguments = Bundle()
                dialogFragment.show(supportFragmentManager, DownLoadChapterDialog::class.simpleName)
                (dialogFragment as DownLoadChapterDialog).isTranscode = isTranscode
            }
            binding.readMenu.runMenuOut()
        }.onFailure {
            it.printStackTrace()
        }
    }

    @SuppressLint("NewApi")
    override fun showClickActionSettingDialog() {
        ClickSettingDialog::class.java.newInstance().run {
            arguments = Bundle()
            show(supportFragmentManager, ClickSettingDialog::class.simpleName)
        }
    }

    override fun refresh() {
        val book = ReadBookManager.book
        // Does nothing when no book is loaded. Otherwise it clears the current chapter, redraws,
        // and re-runs initData with its second argument set to true.
        if (book == null){
            return;
        }
        ReadBookManager.curTextChapter = null
        binding.readView.upContent()
        viewModel.initData(intent, true)
    }

    override fun onMenuOutStart() {
        // Closes the dialog last opened by showReadAloudDialog or showReadStyle, if any.
        readAloudDialog?.let { dismissDialogFragment(it) }
    }

    override fun openChapterList() {
        // Drawer状态显示打开,加载书籍目录
        runCatching {
            // Failures while opening the drawer are printed rather than thrown.
            binding.drawerLayout.openDrawer(Gravity.LEFT)
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun upSystemUiVisibility() {
        // The second argument is true when the read menu is hidden, so the bars follow the menu's
        // visibility.
        upSystemUiVisibility(
            this.isInMultiWindow,
            !binding.readMenu.isVisible
        )
        upNavigationBarColor()
    }

    override fun onClickReadAloud() {
        // Ignored until initialization succeeds. It then starts read-aloud if it is not running,
        // or toggles pause and resume if it is.
        if (viewModel.initSuccess.value != true) return
        if (!BaseReadAloudService.isRun) {
            ReadBookManager.loadContent(false)
            ReadAloud.upReadAloudClass()
            ReadBookManager.readAloud()
        } else {
            if (BaseReadAloudService.pause) {
                ReadAloud.resume(this)
            } else {
                ReadAloud.pause(this)
            }
        }
    }

    override fun setScreenOn(screenOn: Boolean) {
        keepScreenOn(screenOn)
    }

    override fun setProEyes(isPro: Boolean) {
        binding.protectEyeLayout.visibility = if (isPro) View.VISIBLE else View.GONE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the menu or a bottom dialog is up, every key goes to default handling, so the
        // volume keys change the volume. Otherwise volume up turns back a page and volume down
        // turns forward.
        if (menuLayoutIsVisible) {
            return super.onKeyDown(keyCode, event)
        }
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> if (volumeKeyPage(PageDirection.PREV)) {
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> if (volumeKeyPage(PageDirection.NEXT)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 音量键翻页
     */
    private fun volumeKeyPage(direction: PageDirection): Boolean {
        // Turns a page only when the menu is hidden and BaseReadAloudService.pause is true;
        // otherwise it returns false and the key falls through to super.
        if (!binding.readMenu.isVisible && BaseReadAloudService.pause) {
            binding.readView.pageDelegate?.isCancel = false
            binding.readView.pageDelegate?.keyTurnPage(direction)
            return true
        }
        return false
    }

    override fun onStop() {
        super.onStop()
        // Posts the accumulated chapter list on every stop, not only when finishing, so the same
        // urls can be reported more than once.
        ReadChapterCountReportEvent.postEvent(readChapterList)
    }

    override fun onDestroy() {
        // Views and ad objects are released before super.onDestroy. Background, TTS and manager
        // cleanup follow it.
        binding.readView.onDestroy()
        binding.readMenu.releaseAnim()
        rewardAdHelper?.onDestroy()
        mIntersAd?.destroy()
        mBannerStrategy?.destroy()
        stopAdStay()
        super.onDestroy()
        ReadBookConfig.releaseBg()
        // Reports the session length. For example, opened at 1,000,000 ms and destroyed at
        // 1,600,000 ms, it posts 600,000.
        FinishReadActivityEvent.postEvent(System.currentTimeMillis() - startReadTime)
        ReadAloud.stop(this)
        ReadBookManager.release()
    }

    override fun onBackPressed() {
        // Back is swallowed while the loading or reload overlay is visible. Otherwise an open
        // drawer is closed first, and only then does the activity go back.
        if (binding.flLoading.visibility == View.VISIBLE || binding.flReload.visibility == View.VISIBLE){
            return
        }
        if (binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            binding.drawerLayout.closeDrawer(Gravity.LEFT)
        } else {
            super.onBackPressed()
        }
    }

    override fun observeLiveBusBeforeOnCreate() {
        super.observeLiveBusBeforeOnCreate()
        // Posts the open event before the content view is set.
        ReadOpenBeforeContentViewEvent.postEvent(this@ReadBookActivity)
    }

    override fun observeLiveBus() {
        // Captures the binding in a local value that the observer lambdas below use.
        val binding = binding
        super.observeLiveBus()
        ReadAloudEvent.ttsProgress.observe(this) {
            // Works on Dispatchers.IO and only while TTS is playing; errors are printed.
            launch(Dispatchers.IO) {
                if (BaseReadAloudService.isPlay) {
                    kotlin.runCatching {
                        val textChapter = ReadBookManager.curTextChapter
                        textChapter?.let { chapter->
                            val pageIndex = ReadBookManager.curPageIndex
                            // Converts the chapter-wide progress into an offset within the page.
                            // For example, progress 1500 minus a read length of 1200 before the
                            // page gives 300. A value of -1 maps to 1.
                            val chapterOffset =
                                if (it != -1) it - chapter.getReadLength(pageIndex) else 1
                            //更新朗读
                            chapter.getPage(pageIndex)?.upPageAloudSpan(chapterOffset)
                            upContent()
                        }
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
            }
        }

        ReadAloudEvent.readAudioState.observe(this) {
            // State 0 removes the read-aloud highlight from the page at durChapterPos and redraws
            // without resetting the page offset.
            if (it == 0){
                ReadBookManager.curTextChapter?.let { chapter->
                    chapter.getPageByReadPos(ReadBookManager.durChapterPos)?.let { page->
                        page.removePageAloudSpan()
                        binding.readView.upContent(resetPageOffset = false)
                    }
                }
            }
        }
        UpConfigEvent.upConfigEvent.observe(this) {
            // Every config event refreshes the bars and the visual style. Content is reloaded only
            // when the payload is true and initialization has succeeded.
            upSystemUiVisibility()
            binding.readView.upBg()
            binding.readView.upStyle()
            binding.readView.upBgAlpha()
            binding.readView.upTextViewColor()
            if (it == true && viewModel.initSuccess.value == true){
                ReadBookManager.loadContent(false, true, true)
            }
        }
        LoadAdEvent.loadRewardEvent.observe(this) {
            // Does nothing when reward ads were never enabled, because rewardAdHelper stays null.
            rewardAdHelper?.loadRewardAd()
        }
        LoadAdEvent.loadInterAdEvent.observe(this) {
            // Each load event requests a new interstitial.
            loadInterstitialAd()
        }
        RefreshContentEvent.refreshEvent.observe(this) {
            // Reload requests are ignored until initialization succeeds.
            if (viewModel.initSuccess.value == true){
                ReadBookManager.loadContent(false, true, true)
            }
        }
        CacheEvent.cacheStartEvent.observe(this) {
            if (it == true){
                // Shows the loading overlay with the caching text; the matching stop event hides
                // it.
                showHideLoading(false,getString(R.string.sdk_novel_caching))
            }
        }
        CacheEvent.cacheStopEvent.observe(this){
            if (it == true){
                // Hides the overlay; showHideLoading also resets its text to the default loading
                // string.
                showHideLoading(true)
            }
        }
        //是否显示引导层
        if (getPrefBoolean("is_Show_guide") == false){
            // The guide layer is shown only until the is_Show_guide preference has been set to
            // true.
            binding.layoutGuide.visibility = View.VISIBLE
        }
        binding.layoutGuide.setOnClickListener {
            // The first tap hides the guide and opens the menu with the auto-show flag set, then
            // saves the preference so the guide does not appear again.
            if (getPrefBoolean("is_Show_guide") == false){
                binding.layoutGuide.visibility = View.GONE
                isNeedAutoShowSetting = true
                showActionMenu()
                putPrefBoolean("is_Show_guide", true)
            }
        }
    }

    /**
     * 初始化激励视频广告
     */
    private fun initReward(){
        // The daily cap falls back to Int.MAX_VALUE when the callback is null or gives no value.
        // The helper is bound to this activity's lifecycle.
        rewardAdHelper = RewardAdHelper.Builder()
            .activity(this)
            .lifecycle(lifecycle)
            .maxNum(ReadNovelSdk.getInstance().callback()?.getRewardAdDailyMaxNum() ?: Int.MAX_VALUE)
            .adIndex(0)
            .spKey("novelRewardAdKey")
            .isPreload(ReadNovelSdk.getInstance().callback()?.isRewardAdNeedPreload() == true)
            .callback(object : RewardAdHelper.OnRewardAdCallback(){
                override fun onAdLoading(isPreload: Boolean) {
                    super.onAdLoading(isPreload)
                    // Only loads requested by the user toggle the loading overlay; preloads stay
                    // silent apart from tracking.
                    if (!isPreload){
                        showHideLoading(false)
                    }

                }
                override fun onAdFailed(isPreload: Boolean) {
                    super.onAdFailed(isPreload)
                    if (!isPreload){
                        toastOnUi(R.string.sdk_read_novel_ad_load_faild)
                        showHideLoading(true)
                    }
                    //埋点-大图视频加载展示失败
                    ReadTrackEvent.postEvent("Ad_video_loadshow_failed", mapOf("isPreload" to isPreload.toString()))
                }
                override fun onAdReceive(isPreload: Boolean) {
                    super.onAdReceive(isPreload)
                    if (!isPreload){
                        showHideLoading(true)
                    }
                    ReadTrackEvent.postEvent("Ad_video_loadshow_success", mapOf("isPreload" to isPreload.toString()))
                }
                override fun onAdExpose(isPreload: Boolean) {
                    super.onAdExpose(isPreload)
                    ReadTrackEvent.postEvent("Ad_video_loadshow_expose", mapOf("isPreload" to isPreload.toString()))
                }
                override fun onAdClick(isPreload: Boolean) {
                    super.onAdClick(isPreload)
                    //埋点-大图视频点击数
                    ReadTrackEvent.postEvent("Ad_video_loadshow_click", mapOf("isPreload" to isPreload.toString()))
                }
                override fun onReward(isPreload: Boolean) {
                    super.onReward(isPreload)
                    // After a reward, content is reloaded if initialization has succeeded, before
                    // the completion events are posted.
                    if (viewModel.initSuccess.value == true){
                        ReadBookManager.loadContent(false);
                    }
                    //埋点-大图视频完播数
                    ReadTrackEvent.postEvent("Ad_video_loadshow_complete", mapOf("isPreload" to isPreload.toString()))
                    RewardAdComplete.postEvent()
                }
                override fun onAdClose(isPreload: Boolean) {
                    super.onAdClose(isPreload)
                    ReadTrackEvent.postEvent("Ad_video_close_num", mapOf("isPreload" to isPreload.toString()))
                    RewardAdCloseEvent.postEvent(this@ReadBookActivity)
                }
            })
            .build()
    }

    /**
     * 关闭目录并打开指定章节
     */
    fun openChapter(index: Int) {
        // Closes the drawer, then asks the view model to open the given chapter index; failures
        // are printed.
        runCatching {
            binding.drawerLayout.closeDrawer(Gravity.LEFT)
            viewModel.openChapter(index)
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * 检查加载信息流广告
     */
    private fun checkLoadInformationAd(){
        //章节加载完成之后加载广告
        if (ReadBookManager.curTextChapter != null && isResume){
            //当前章节是否是信息流广告页数,需要提前预览一页
            val curPage = ReadBookManager.getCurrOffsetAdPage(2)
            // Loads only when the page found ahead is an ad page; the ad is attached to the
            // current page view.
            if (curPage != null && curPage.isAd){
                //信息流广告监听
                binding.readView.curPage.loadInformationAd(curPage)
            }
        }
        // Posts the lock event for any paid chapter, whether or not the activity is resumed; it
        // falls back to an empty name when there is no book.
        ReadBookManager.curTextChapter?.let {chapter->
            if (chapter.isPay){
                //埋点-进入可能被锁的章节
                ReadTrackEvent.postEvent("Reader_lock", mapOf("name" to (ReadBookManager.book?.name ?: "")))
            }
        }

    }

    /**
     * 检查是否展示广告等待时长
     */
    private fun checkShowAdStay() {
        // Stops the timers on all three page views first, so only the current page can be
        // counting.
        stopAdStay()
        val textPage = ReadBookManager.currTextPage()
        if (textPage != null){
            // isAdStayed records the first arrival, so returning to the same ad page keeps its
            // original start time rather than restarting the clock.
            if (textPage.isAd && textPage.isAdStayed.not()){
                textPage.isAdStayed = true
                textPage.adStayStartTime = System.currentTimeMillis()
            }
            binding.readView.curPage.checkShowAdStay()
        }

    }

    private fun stopAdStay(){
        // The previous, current and next page views each stop their ad-stay countdown.
        binding.readView.prevPage.stopAdStay()
        binding.readView.curPage.stopAdStay()
        binding.readView.nextPage.stopAdStay()
    }

    /**
     * 加载插屏广告
     */
    private fun loadInterstitialAd(){
        // Creates and wires the strategy only once; later calls reuse it.
        if (mIntersAd == null) {
            mIntersAd = AdManger.getInterstitialAd(this)
            mIntersAd?.setAdLoadResultCallback(object : InterstitialAdCallback() {
                override fun onAdReceive(adItem: IEcokInterstitialAd) {
                    super.onAdReceive(adItem)
                    // The ad is rendered only if the activity has not been destroyed by the time
                    // it arrives.
                    if (!isDestroyed) {
                        adItem.render()
                    }
                }
            })
        }

        // Every call issues a new load and a request tracking event, even if an earlier load is
        // still pending.
        mIntersAd?.loadAd()

        ReadTrackEvent.postEvent("Ad_half_chaping_request")
    }

    /**
     * 初始化底部banner
     */
    private fun initBannerAd(){
        // The guard means the banner is created and loaded only once per activity.
        if (mBannerStrategy == null){
            mBannerStrategy = AdManger.getBannerAd(this, binding.flAdContainer)
            mBannerStrategy?.setAdLoadResultCallback(object : BannerAdCallback(){
                override fun onAdLoadSuccess() {
                    super.onAdLoadSuccess()
                    //第一次进来加载广告成功之后就需要加载一下内容，刷新一下页面
                    if (bannerFirstLoadSuccess){
                        // The flag is cleared before the reload, so later banner refreshes do not
                        // reload content again.
                        bannerFirstLoadSuccess = false
                        if (viewModel.initSuccess.value == true){
                            ReadBookManager.loadContent(false)
                        }
                    }
                }
            })
            mBannerStrategy?.loadAd()
            ReadTrackEvent.postEvent("Ad_banner_request")
        }
    }

    private fun showReloadContent(it: CompleteStatusDetail) {
        runCatching {
            // Inserts the failure detail message into the localized description format.
            val desc = getString(R.string.sdk_novel_loading_failed_desc_format).format(it.detailMsg)
            binding.tvDesc.text = desc
            // The panel colors follow the current dark mode setting at the moment of failure.
            if (ReadBookConfig.isDark) {
                binding.clContent.setBackgroundResource(R.drawable.sdk_novel_shape_black_1b1b1b_corner8)
                binding.tvDesc.setTextColor(resources.getColor(R.color.sdk_novel_white_op30))
                binding.tvReload.setTextColor(resources.getColor(R.color.sdk_novel_origin_FEBB32_op40))
                binding.tvExit.setTextColor(resources.getColor(R.color.sdk_novel_white_op30))
                binding.horLine.setBackgroundColor(resources.getColor(R.color.sdk_novel_white_op12))
                binding.verLine.setBackgroundColor(resources.getColor(R.color.sdk_novel_white_op12))
            } else {
                binding.clContent.setBackgroundResource(R.drawable.sdk_novel_shape_white_corner8)
                binding.tvDesc.setTextColor(resources.getColor(R.color.sdk_novel_black_909194))
                binding.tvReload.setTextColor(resources.getColor(R.color.sdk_novel_origin_FEBB32))
                binding.tvExit.setTextColor(resources.getColor(R.color.sdk_novel_black_22232B))
                binding.horLine.setBackgroundColor(0xffEEEEEE.toInt())
                binding.verLine.setBackgroundColor(0xffEEEEEE.toInt())
            }
            // The panel is shown only after its text and colors are set; any exception is printed
            // and the panel stays hidden.
            binding.flReload.visibility = View.VISIBLE
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun showHideLoading(hide: Boolean, loadingText: String = getString(R.string.sdk_novel_data_loading)){
        runCatching {
            // hide=true hides the overlay. The text is set on every call, even when hiding.
            binding.flLoading.visibility = if (hide) View.GONE else View.VISIBLE
            binding.tvLoading.text = loadingText
        }.onFailure {
            it.printStackTrace()
        }

    }
}
