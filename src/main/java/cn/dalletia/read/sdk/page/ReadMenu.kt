/*
 * Runs the reader's overlay menu: runMenuIn slides the title bar and bottom bar in, and runMenuOut
 * slides them out. Their buttons act on ReadBookConfig and ReadBookManager directly, forward to
 * the hosting context's CallBack, or report a ReadEvent to the SDK's host callback. Every colour
 * comes from ReadBookConfig through upStyleView, and the night toggle rewrites that config and
 * broadcasts it on UpConfigEvent. isTranscode is remembered from the last runMenuIn or
 * upAddShelfStatus call, and any post on AddShelfEvent.addShelfStatus marks the book as on the
 * shelf.
 */
package cn.dalletia.read.sdk.page

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.ReadNovelSdk
import cn.dalletia.read.sdk.callback.ReadEvent
import cn.dalletia.read.sdk.callback.ReadEventType
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.event.AddShelfEvent
import cn.dalletia.read.sdk.event.UpConfigEvent
import cn.dalletia.read.sdk.extensions.getPrefBoolean
import cn.dalletia.read.sdk.extensions.putPrefBoolean
import cn.dalletia.read.sdk.ui.ReadBookActivity
import cn.dalletia.read.sdk.ui.ReadBookManager

/**
 * The reader's tap menu: the book's title bar (back, refresh, switch source for a transcoded book,
 * add to the host's shelf) and the bottom bar (chapter back and forward, chapter seek, catalogue,
 * night mode, eye protection, settings, download, read aloud); a tap beside them closes it.
 */
class ReadMenu(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface CallBack {
        fun upSystemUiVisibility()
        fun showReadAloudDialog()
        fun showDownloadFontDialog()
        fun showPageAnimSelectDialog()
        fun showReadStyle()
        fun showDownloadChapterDialog()
        fun showClickActionSettingDialog()
        fun refresh()
        fun onMenuOutStart()
        fun openChapterList()
        fun onClickReadAloud()
        fun setScreenOn(screenOn: Boolean)
        fun setProEyes(isPro: Boolean)
    }

    /**
     * Read on each use, so the hosting context must implement CallBack or the cast throws.
     */
    private val callBack: CallBack get() = context as CallBack
    var isMenuShow = false
        private set
    private var isTranscode = false

    /**
     * Must stay above the view lookups: properties and init blocks run in declaration order, so
     * the finds would otherwise search a layout that is not yet inflated.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.sdk_novel_view_read_menu, this, true)
    }

    private val titleBar: View = find(R.id.title_bar)
    private val bottomMenu: View = find(R.id.bottom_menu)
    private val tvBookName: TextView = find(R.id.tv_book_name)
    private val tvAddShelf: TextView = find(R.id.tv_add_shelf)
    private val tvSwitchSource: TextView = find(R.id.tv_switch_source)
    private val tvChapterName: TextView = find(R.id.tv_chapter_name)
    private val seekChapter: SeekBar = find(R.id.seek_chapter)
    private val tvNight: TextView = find(R.id.tv_night)
    private val tvReadAloud: TextView = find(R.id.tv_read_aloud)
    /**
     * Every label here is recoloured by upStyleView.
     */
    private val texts: List<TextView> = listOf(R.id.tv_book_name, R.id.tv_refresh, R.id.tv_switch_source, R.id.tv_add_shelf,
        R.id.tv_chapter_name, R.id.tv_pre_chapter, R.id.tv_next_chapter, R.id.tv_catalog, R.id.tv_night, R.id.tv_pro_eyes,
        R.id.tv_style, R.id.tv_download, R.id.tv_read_aloud).map { find(it) }

    init {
        // A tap on the background view behind the bars closes the menu.
        find<View>(R.id.vw_menu_bg).setOnClickListener { runMenuOut() }
        find<View>(R.id.iv_menu_back).setOnClickListener { (context as? Activity)?.finish() }
        tvBookName.setOnClickListener { hostEvent(ReadEventType.GO_BOOK_DETAIL) }
        // Closes the menu before asking the host context to reload.
        find<View>(R.id.tv_refresh).setOnClickListener {
            runMenuOut()
            callBack.refresh()
        }
        tvSwitchSource.setOnClickListener { hostEvent(ReadEventType.READ_SWITCH_SOURCE) }
        tvAddShelf.setOnClickListener { hostEvent(ReadEventType.ADD_SHELF) }
        find<View>(R.id.tv_pre_chapter).setOnClickListener { ReadBookManager.moveToPrevChapter(true, false) }
        find<View>(R.id.tv_next_chapter).setOnClickListener { ReadBookManager.moveToNextChapter(true) }
        seekChapter.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // The chapter opens only when the finger lifts, not while dragging, and only from a
            // ReadBookActivity context.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                (context as? ReadBookActivity)?.openChapter(seekBar.progress)
            }
        })
        find<View>(R.id.tv_catalog).setOnClickListener {
            runMenuOut()
            callBack.openChapterList()
        }
        tvNight.setOnClickListener { switchNight() }
        find<View>(R.id.tv_pro_eyes).setOnClickListener {
            // Flips the stored eye-protection flag and hands the new value to the host context.
            val isPro = !context.getPrefBoolean("is_pro_eyes")
            context.putPrefBoolean("is_pro_eyes", isPro)
            callBack.setProEyes(isPro)
        }
        find<View>(R.id.tv_style).setOnClickListener { callBack.showReadStyle() }
        find<View>(R.id.tv_download).setOnClickListener { callBack.showDownloadChapterDialog() }
        tvReadAloud.setOnClickListener {
            runMenuOut()
            callBack.onClickReadAloud()
        }
        (context as? LifecycleOwner)?.let { owner ->
            AddShelfEvent.addShelfStatus.observe(owner) { upAddShelfStatus(isTranscode, true) }
        }
        upStyleView()
    }

    /**
     * Throws if the id is not in the inflated layout.
     */
    private fun <T : View> find(id: Int): T = findViewById<T>(id)!!

    private fun hostEvent(type: Int) {
        ReadNovelSdk.getInstance().callback()?.onEvent(ReadEvent(type))
    }

    /** Day and night swap the reading style (the night one is the last). */
    private fun switchNight() {
        ReadBookConfig.isDark = !ReadBookConfig.isDark
        // Night picks the style at darkIndex; switching back to day selects style 0.
        ReadBookConfig.styleSelect = if (ReadBookConfig.isDark) ReadBookConfig.darkIndex else 0
        upStyleView()
        // false tells listeners that the pages need new colours but no new layout; the dialog
        // background follows on its own channel.
        UpConfigEvent.upConfigEvent.post(false)
        UpConfigEvent.upBgConfigEvent.post(ReadBookConfig.bgDialogStr)
    }

    private fun upStyleView() {
        val bg = Color.parseColor(ReadBookConfig.bgDialogStr)
        titleBar.setBackgroundColor(bg)
        bottomMenu.setBackgroundColor(bg)
        texts.forEach { it.setTextColor(ReadBookConfig.textMenuColor) }
        tvNight.setText(if (ReadBookConfig.isDark) R.string.sdk_novel_day else R.string.sdk_novel_night)
    }

    /** Shows the menu; autoShowSetting opens the settings with it (after the first-run guide). */
    fun runMenuIn(isTranscode: Boolean, autoShowSetting: Boolean) {
        this.isTranscode = isTranscode
        isMenuShow = true
        visibility = View.VISIBLE
        // The switch-source button shows only for transcoded books; read aloud hides only when the
        // host returns false, and without a callback it stays shown.
        tvSwitchSource.isVisible = isTranscode
        tvReadAloud.isVisible = ReadNovelSdk.getInstance().callback()?.isShowListenBtn() != false
        upStyleView()
        upBookView()
        // Each bar starts off screen by its own height and slides back over 200 ms.
        titleBar.translationY = -titleBar.height.toFloat()
        bottomMenu.translationY = bottomMenu.height.toFloat()
        titleBar.animate().translationY(0f).setDuration(200).start()
        bottomMenu.animate().translationY(0f).setDuration(200).start()
        callBack.upSystemUiVisibility()
        if (autoShowSetting) callBack.showReadStyle()
    }

    fun runMenuOut() {
        isMenuShow = false
        // The host is told at the start of the exit; visibility changes only when the animation
        // ends.
        callBack.onMenuOutStart()
        titleBar.animate().translationY(-titleBar.height.toFloat()).setDuration(200).start()
        bottomMenu.animate().translationY(bottomMenu.height.toFloat()).setDuration(200).withEndAction {
            // If runMenuIn ran while the bars were sliding out, the menu stays visible.
            if (!isMenuShow) {
                visibility = View.GONE
                callBack.upSystemUiVisibility()
            }
        }.start()
    }

    fun releaseAnim() {
        // Stops both bar animations where they are.
        titleBar.animate().cancel()
        bottomMenu.animate().cancel()
    }

    /** The book's name, chapter and place in the catalogue. */
    fun upBookView() {
        tvBookName.text = ReadBookManager.book?.name
        tvChapterName.text = ReadBookManager.curTextChapter?.title
        // The seek range has one step per chapter: 120 chapters give 0..119, and an empty
        // catalogue gives 0.
        seekChapter.max = (ReadBookManager.chapterSize - 1).coerceAtLeast(0)
        seekChapter.progress = ReadBookManager.durChapterIndex
    }

    fun setSeekPage(index: Int) {
        seekChapter.progress = index
        tvChapterName.text = ReadBookManager.curTextChapter?.title
    }

    /** 0..255, or -1 to follow the system. */
    fun setScreenBrightness(value: Int) {
        val window = (context as? Activity)?.window ?: return
        window.attributes = window.attributes.apply {
            // Values 0..255 map to the window's 0..1 range, so 128 gives about 0.5; any negative
            // value hands control back to the system. Assigning the attributes back applies the
            // change.
            screenBrightness = if (value < 0) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE else value / 255f
        }
    }

    /** A transcoded book has no shelf button here; a book on the shelf shows that it is. */
    fun upAddShelfStatus(isTranscode: Boolean, isAdd: Boolean) {
        this.isTranscode = isTranscode
        tvAddShelf.isVisible = !isTranscode
        // Once the book is on the shelf, the button is disabled and relabelled.
        tvAddShelf.isEnabled = !isAdd
        tvAddShelf.setText(if (isAdd) R.string.sdk_novel_in_shelf else R.string.sdk_novel_add_shelf)
    }
}
