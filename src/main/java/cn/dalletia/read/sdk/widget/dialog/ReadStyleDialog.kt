/*
 * Shows the reading settings as a bottom panel over the book. Sliders and switches write straight
 * into ReadBookConfig or preferences, and the layout values also call the host's upStyle so the
 * pages are laid out again. The page animation, font and tap rows only open their own select
 * dialogs. upStyle repaints colours and current values once at creation and again on every
 * upConfigEvent post, so a pick made in those dialogs or in the style grid shows here without
 * reopening.
 */
package cn.dalletia.read.sdk.widget.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.base.BaseDialogFragment
import cn.dalletia.read.sdk.base.BaseRecyclerAdapter
import cn.dalletia.read.sdk.base.ItemViewHolder
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.databinding.SdkNovelDialogReadBookStyleBinding
import cn.dalletia.read.sdk.databinding.SdkNovelItemAloudTypeBinding
import cn.dalletia.read.sdk.event.UpConfigEvent
import cn.dalletia.read.sdk.extensions.getPrefBoolean
import cn.dalletia.read.sdk.extensions.putPrefBoolean
import cn.dalletia.read.sdk.support.binding.viewBinding
import cn.dalletia.read.sdk.ui.ReadBookActivity
import cn.dalletia.read.sdk.widget.SeekProgressBar

/**
 * The reading settings: text size, line, paragraph and letter spacing (the pages are laid out
 * again), the style, page animation, font and tap settings, keep-screen-on and auto-unlock.
 */
class ReadStyleDialog : BaseDialogFragment(R.layout.sdk_novel_dialog_read_book_style) {

    private val binding: SdkNovelDialogReadBookStyleBinding by viewBinding()
    /**
     * This is null when the host is not a ReadBookActivity. Every use is a safe call, so settings
     * are still stored, but the pages are not laid out again and the sub-dialogs do not open.
     */
    private val callBack get() = activity as? ReadBookActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists: no decor padding, no dimming, pinned to
        // the bottom, full width, height wrapping the content.
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = window.attributes.apply {
                dimAmount = 0f
                gravity = Gravity.BOTTOM
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        upStyle()
        // The observer only repaints and changes no setting. Posts from this dialog's own style
        // grid therefore come back here without looping.
        UpConfigEvent.upConfigEvent.observe(this) { upStyle() }
    }

    /** The panel's colours and the settings' current values. */
    private fun upStyle() = binding.run {
        val dark = ReadBookConfig.isDark
        root.setBackgroundColor(Color.parseColor(ReadBookConfig.bgDialogStr))
        listOf(tvTextSizeTitle, tvLineSizeTitle, tvPageAnim, tvPageAnimSwitch, tvPageAnimV2, tvFontTitle, tvFontSwitch,
            tvClickTitle, tvKeepScreenTitle, tvUnlockChapterTitle).forEach { it.setTextColor(ReadBookConfig.textMenuColor) }
        dsbTextSize.setDark(dark)
        dsbLineSize.setDark(dark)
        dsbParagraphSpacing.setDark(dark)
        dsbTextLetterSpacing.setDark(dark)
        val arrow = if (dark) R.drawable.sdk_novel_ic_go_night else R.drawable.sdk_novel_ic_go
        listOf(ivPageAnimFont, ivFont, ivClickGo).forEach { it.setImageResource(arrow) }
        // getOrNull leaves the label empty instead of throwing when the stored index lies past the
        // array.
        tvPageAnimSwitch.text = resources.getStringArray(R.array.sdk_novel_page_anims).getOrNull(ReadBookConfig.pageAnim)
        tvFontSwitch.text = resources.getStringArray(R.array.sdk_novel_fonts).getOrNull(ReadBookConfig.textFont)
        protectEyeLayout.visibility = if (requireContext().getPrefBoolean("is_pro_eyes")) View.VISIBLE else View.GONE
        // Redraws the swatches so the check mark follows styleSelect. The safe call skips this
        // while the grid has no adapter yet.
        rvStyle.adapter?.notifyDataSetChanged()
    }

    override fun initView() = binding.run {
        dsbTextSize.setIsShowProgressText(true)
        dsbTextSize.min = 12f
        dsbTextSize.max = 30f
        dsbTextSize.minGap = 1f
        // Progress is the value's fraction of its range. For example, a text size of 21 gives (21
        // - 12) / 18 = 0.5.
        dsbTextSize.progress = (ReadBookConfig.textSize - 12f) / 18f
        // The slider reports a Float and toInt truncates it, so 20.9 is kept as 20.
        dsbTextSize.listener = onValue { ReadBookConfig.textSize = it.toInt() }
        dsbLineSize.setIsShowProgressText(true)
        dsbLineSize.min = 1f
        dsbLineSize.max = 2.5f
        dsbLineSize.minGap = 0.1f
        // Line spacing uses the same mapping over 1 to 2.5. For example, a spacing of 1.75 gives
        // 0.75 / 1.5 = 0.5.
        dsbLineSize.progress = (ReadBookConfig.lineSpacing - 1f) / 1.5f
        dsbLineSize.listener = onValue { ReadBookConfig.lineSpacing = it }
        // These two sliders take the stored integer directly as progress, capped at 24 and 20.
        dsbParagraphSpacing.max = 24
        dsbParagraphSpacing.progress = ReadBookConfig.paragraphSpacing
        dsbParagraphSpacing.onChanged = {
            ReadBookConfig.paragraphSpacing = it
            callBack?.upStyle()
        }
        dsbTextLetterSpacing.max = 20
        dsbTextLetterSpacing.progress = ReadBookConfig.letterSpacing
        dsbTextLetterSpacing.onChanged = {
            ReadBookConfig.letterSpacing = it
            callBack?.upStyle()
        }
        // One span per style puts every swatch in a single row. GridLayoutManager needs at least
        // one span, so styles must not be empty.
        rvStyle.layoutManager = GridLayoutManager(requireContext(), ReadBookConfig.styles.size)
        rvStyle.adapter = StyleAdapter().apply {
            // The items are style indices, so a tapped item is itself the new styleSelect.
            items = ReadBookConfig.styles.indices.toList()
            // Dark mode is on exactly when the dark style is picked. The upConfigEvent post
            // reaches this dialog's own observer, which recolours the panel and moves the check
            // mark. The background colour goes out separately on upBgConfigEvent.
            onItemClickListener = { _, index ->
                ReadBookConfig.styleSelect = index
                ReadBookConfig.isDark = index == ReadBookConfig.darkIndex
                UpConfigEvent.upConfigEvent.post(false)
                UpConfigEvent.upBgConfigEvent.post(ReadBookConfig.bgDialogStr)
            }
        }
        layoutPageAnim.setOnClickListener { callBack?.showPageAnimSelectDialog() }
        layoutFontSetting.setOnClickListener { callBack?.showDownloadFontDialog() }
        layoutClickSetting.setOnClickListener { callBack?.showClickActionSettingDialog() }
        // The checked state is restored before the listener is attached, so restoring it neither
        // writes the preference back nor calls setScreenOn. The unlock switch below follows the
        // same order.
        swBright.isChecked = requireContext().getPrefBoolean("keep_light")
        swBright.setOnCheckedChangeListener { _, checked ->
            requireContext().putPrefBoolean("keep_light", checked)
            callBack?.setScreenOn(checked)
        }
        swUnlockChapter.isChecked = ReadBookConfig.autoUnlock
        swUnlockChapter.setOnCheckedChangeListener { _, checked -> ReadBookConfig.autoUnlock = checked }
    }

    /** Keeps a slider's value and lays the pages out again. */
    private fun onValue(keep: (Float) -> Unit) = object : SeekProgressBar.OnSeekChangeListener {
        override fun onTextChanged(newText: Float) {
            keep(newText)
            callBack?.upStyle()
        }

        override fun onProgressChanged(progress: Float) {}

        override fun onStopTrackingTouch(progress: Float) {}
    }

    /** The styles as swatches ("Aa" in the style's colours), the chosen one checked. */
    private inner class StyleAdapter : BaseRecyclerAdapter<Int, SdkNovelItemAloudTypeBinding>(requireContext()) {
        override fun getViewBinding(parent: ViewGroup) = SdkNovelItemAloudTypeBinding.inflate(inflater, parent, false)

        override fun convert(holder: ItemViewHolder, binding: SdkNovelItemAloudTypeBinding, item: Int, payloads: MutableList<Any>) {
            // Each swatch uses the style's own background and text colours rather than the menu
            // colours, so it previews the style.
            val style = ReadBookConfig.styles[item]
            binding.root.setBackgroundColor(Color.parseColor(style.bgStr))
            binding.tvChapterName.text = getString(R.string.sdk_novel_style_sample)
            binding.tvChapterName.setTextColor(Color.parseColor(style.textStr))
            binding.ivChecked.setImageResource(R.drawable.sdk_novel_ic_check_sel)
            // INVISIBLE keeps the check mark's space, so checked and unchecked swatches lay out
            // alike.
            binding.ivChecked.visibility = if (item == ReadBookConfig.styleSelect) View.VISIBLE else View.INVISIBLE
        }

        override fun registerListener(holder: ItemViewHolder, binding: SdkNovelItemAloudTypeBinding) {}
    }
}
