/*
 * Serves as the base for option lists. A subclass names the title, the labels, the code now in
 * force and what a pick does. initView builds one row per label: the row's index becomes its type,
 * and the row whose index equals selected is checked. Colours follow ReadBookConfig's dialog
 * background, menu text colour and day or night icons.
 */
package cn.dalletia.read.sdk.widget.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.base.BaseDialogFragment
import cn.dalletia.read.sdk.base.BaseRecyclerAdapter
import cn.dalletia.read.sdk.base.ItemViewHolder
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.databinding.SdkNovelDialogAloudTypeSettingBinding
import cn.dalletia.read.sdk.databinding.SdkNovelItemAloudTypeBinding
import cn.dalletia.read.sdk.extensions.getPrefBoolean
import cn.dalletia.read.sdk.model.AloudTypeBean
import cn.dalletia.read.sdk.support.binding.viewBinding

/**
 * A bottom sheet with a title and a list to pick one from, in the voice dialog's layout: the page
 * animation, tap, font and read-aloud timer settings. A pick is kept (onSelect) and closes it.
 */
abstract class SelectListDialog : BaseDialogFragment(R.layout.sdk_novel_dialog_aloud_type_setting) {

    private val binding: SdkNovelDialogAloudTypeSettingBinding by viewBinding()

    /**
     * A string resource id, set as the title text in initView.
     */
    @get:StringRes
    abstract val titleRes: Int

    /** The labels; index i has code i. */
    abstract fun optionNames(): List<String>

    /**
     * Read once while the rows are built. A value outside 0 until the label count leaves every row
     * unchecked.
     */
    abstract val selected: Int

    /**
     * Receives the tapped row's index and is called before dismiss, so subclasses such as the
     * timer dialog can still use requireContext.
     */
    abstract fun onSelect(type: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onStart() {
        super.onStart()
        // Gives the same bottom, full-width, undimmed window as ReadStyleDialog, set once the
        // dialog's window exists.
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = window.attributes.apply {
                dimAmount = 0f
                gravity = Gravity.BOTTOM
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Background and title colours are read once here. This sheet does not observe upConfigEvent,
     * so they are not repainted while it is open.
     */
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.setBackgroundColor(Color.parseColor(ReadBookConfig.bgDialogStr))
        binding.tvTitle.setTextColor(ReadBookConfig.textMenuColor)
        binding.ivBack.setImageResource(if (ReadBookConfig.isDark) R.drawable.sdk_novel_ic_put_night else R.drawable.sdk_novel_ic_put)
        binding.protectEyeLayout.visibility = if (requireContext().getPrefBoolean("is_pro_eyes")) View.VISIBLE else View.GONE
    }

    override fun initView() {
        binding.tvTitle.setText(titleRes)
        binding.ivBack.setOnClickListener { dismiss() }
        val adapter = OptionAdapter()
        binding.rvType.adapter = adapter
        // For example, the timer dialog with six labels and selected 3 gives types 0 to 5, with
        // only the fourth row checked.
        adapter.items = optionNames().mapIndexed { i, name -> AloudTypeBean(name, i, i == selected) }
        // The adapter hands over the tapped item, whose type equals its row index.
        adapter.onItemClickListener = { _, item ->
            onSelect(item.type)
            dismiss()
        }
    }

    private inner class OptionAdapter : BaseRecyclerAdapter<AloudTypeBean, SdkNovelItemAloudTypeBinding>(requireContext()) {
        override fun getViewBinding(parent: ViewGroup) = SdkNovelItemAloudTypeBinding.inflate(inflater, parent, false)

        override fun convert(holder: ItemViewHolder, binding: SdkNovelItemAloudTypeBinding, item: AloudTypeBean, payloads: MutableList<Any>) {
            // Rows read ReadBookConfig on every bind, so each row matches the theme in force when
            // it is bound.
            binding.tvChapterName.setTextColor(ReadBookConfig.textMenuColor)
            binding.tvChapterName.text = item.name
            binding.ivChecked.setImageResource(if (ReadBookConfig.isDark) R.drawable.sdk_novel_ic_check_sel_night else R.drawable.sdk_novel_ic_check_sel)
            binding.ivChecked.visibility = if (item.isSelect) View.VISIBLE else View.INVISIBLE
        }

        override fun registerListener(holder: ItemViewHolder, binding: SdkNovelItemAloudTypeBinding) {}
    }
}
