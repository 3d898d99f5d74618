/*
 * Shows a bottom-anchored list of six read-aloud voice types and lets the user pick one. The row
 * whose type code equals ReadBookConfig.aloudType starts checked. Tapping a row saves the code to
 * the "soundType" preference, moves the check mark, and passes the code to
 * ReadAloud.changeAloudType. It then posts ReadAloudEvent.updateTtsConfig so other listeners can
 * reload the TTS settings. Title colour, back icon, row text and check icons follow
 * ReadBookConfig, and the background is repainted whenever UpConfigEvent.upBgConfigEvent fires.
 */
package cn.dalletia.read.sdk.widget.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.base.BaseDialogFragment
import cn.dalletia.read.sdk.base.BaseRecyclerAdapter
import cn.dalletia.read.sdk.base.ItemViewHolder
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.databinding.SdkNovelDialogAloudTypeSettingBinding
import cn.dalletia.read.sdk.databinding.SdkNovelItemAloudTypeBinding
import cn.dalletia.read.sdk.event.ReadAloudEvent
import cn.dalletia.read.sdk.event.UpConfigEvent
import cn.dalletia.read.sdk.extensions.getPrefBoolean
import cn.dalletia.read.sdk.extensions.putPrefInt
import cn.dalletia.read.sdk.extensions.setNavigationBarColorAuto
import cn.dalletia.read.sdk.model.AloudTypeBean
import cn.dalletia.read.sdk.support.binding.viewBinding
import cn.dalletia.read.sdk.tts.ReadAloud
import splitties.init.appCtx

/**
 * 朗读 tts 语音包配置
 */
class AloudTypeSettingDialog() : BaseDialogFragment(R.layout.sdk_novel_dialog_aloud_type_setting) {

    /**
     * The window is changed here, once the dialog and its window exist, so the sheet fills the
     * screen width, sits at the bottom and leaves the content behind it undimmed.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0) // 清除系统Dialog默认内边距
            val attr = window.attributes
            attr.dimAmount = 0f // 遮罩变透明
            attr.gravity = Gravity.BOTTOM  // 底下显示
            // The attributes object is assigned back to the window so that the dim and gravity
            // changes are applied.
            window.attributes = attr
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    private val binding: SdkNovelDialogAloudTypeSettingBinding by viewBinding()
    /**
     * Assigned in initView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var aloudTypeAdapter: AloudTypeAdapter

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        upStyle()
        activity?.let { dialog ->
            dialog.setNavigationBarColorAuto(Color.parseColor(ReadBookConfig.bgDialogStr))
            // The observer is tied to this dialog's view lifecycle. On each background change the
            // root is repainted and the title colour and back icon follow the theme.
            // Color.parseColor throws on a string it cannot parse.
            UpConfigEvent.upBgConfigEvent.observe(viewLifecycleOwner) {
                binding.root.setBackgroundColor(Color.parseColor(it))
                upStyle()
            }
        }
    }

    /**
     * Reads ReadBookConfig on each call, so a repeat call picks up the current theme.
     */
    private fun upStyle() {
        val textMenuColor = ReadBookConfig.textMenuColor
        binding.tvTitle.setTextColor(textMenuColor)
        if (ReadBookConfig.isDark) {
            binding.ivBack.setImageResource(R.drawable.sdk_novel_ic_put_night)
        } else {
            binding.ivBack.setImageResource(R.drawable.sdk_novel_ic_put)
        }
    }

    override fun initView() {
        activity?.let {
            binding.root.setBackgroundColor(Color.parseColor(ReadBookConfig.bgDialogStr))
        }
        // Each entry holds a display name, a type code and a selected flag. Display order differs
        // from code order: the first row carries code 3 and the third carries code 0.
        val list = mutableListOf<AloudTypeBean>()
        list.add(AloudTypeBean(getString(R.string.tv_aloud_type_tingting), 3, false))
        list.add(AloudTypeBean(getString(R.string.tv_aloud_type_binbin), 1, false))
        list.add(AloudTypeBean(getString(R.string.tv_aloud_type_taotao), 0, false))
        list.add(AloudTypeBean(getString(R.string.tv_aloud_type_guojing), 4, false))
        list.add(AloudTypeBean(getString(R.string.tv_aloud_type_monika), 6, false))
        list.add(AloudTypeBean(getString(R.string.tv_aloud_type_deluolisi), 8, false))
        // If the stored code matches none of 3, 1, 0, 4, 6 or 8, no row shows a check mark.
        val aloudType = ReadBookConfig.aloudType
        for (index in list.indices) {
            if (aloudType == list[index].type) {
                list[index].isSelect = true
            }
        }
        aloudTypeAdapter = AloudTypeAdapter()
        binding.rvType.adapter = aloudTypeAdapter
        aloudTypeAdapter.items = list
        // Every flag is recomputed, not just the tapped one. Because the six codes are distinct,
        // exactly one row ends up checked. The full redraw is needed because two rows change.
        aloudTypeAdapter.onItemClickListener = { _, item ->
            appCtx.putPrefInt("soundType", item.type)
            val items = aloudTypeAdapter.items
            for (with in items) {
                // For example, with code 3 checked, tapping the code 4 row clears the flag on 3
                // and sets it on 4.
                with.isSelect = with.type == item.type
            }

            ReadAloud.changeAloudType(appCtx, item.type)
            aloudTypeAdapter.notifyDataSetChanged()
            // 修改配置
            ReadAloudEvent.updateTtsConfig.post(ReadAloudEvent())
        }
        // A missing preference reads as false, which hides the eye-protection overlay.
        if (appCtx.getPrefBoolean("is_pro_eyes", false)) {
            binding.protectEyeLayout.visibility = View.VISIBLE
        } else {
            binding.protectEyeLayout.visibility = View.GONE
        }
        binding.ivBack.setOnClickListener {
            this@AloudTypeSettingDialog.dismiss()
        }
    }

    /**
     * An inner class, so requireContext() resolves against this fragment. It is built in initView
     * while the fragment is attached.
     */
    inner class AloudTypeAdapter :
        BaseRecyclerAdapter<AloudTypeBean, SdkNovelItemAloudTypeBinding>(requireContext()) {

        override fun getViewBinding(parent: ViewGroup): SdkNovelItemAloudTypeBinding {
            return SdkNovelItemAloudTypeBinding.inflate(inflater, parent, false)
        }

        override fun convert(
            holder: ItemViewHolder,
            binding: SdkNovelItemAloudTypeBinding,
            item: AloudTypeBean,
            payloads: MutableList<Any>
        ) {
            // Colour and icon are read on every bind, so rows redrawn by notifyDataSetChanged
            // match the current theme.
            val textMenuColor = ReadBookConfig.textMenuColor
            binding.tvChapterName.setTextColor(textMenuColor)
            binding.tvChapterName.text = item.name
            if (ReadBookConfig.isDark) {
                binding.ivChecked.setImageResource(R.drawable.sdk_novel_ic_check_sel_night)
            } else {
                binding.ivChecked.setImageResource(R.drawable.sdk_novel_ic_check_sel)
            }
            // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked rows
            // stay the same width.
            binding.ivChecked.visibility = if (item.isSelect) View.VISIBLE else View.INVISIBLE
        }

        override fun registerListener(
            holder: ItemViewHolder,
            binding: SdkNovelItemAloudTypeBinding
        ) {

        }
    }

}
