/*
 * Shows a bottom-anchored dialog for choosing how many chapters to cache: 10, 50, 100, or every
 * chapter from the current one to the end (-1). currentType holds the choice. Tapping a row
 * updates currentType and the check marks but starts nothing. Confirm passes currentType to
 * cacheChapter, which calls CacheBook.start for a range beginning at
 * ReadBookManager.durChapterIndex, and then closes the dialog. Styling and background refresh
 * follow ReadBookConfig and UpConfigEvent.upBgConfigEvent.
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
import cn.dalletia.read.sdk.databinding.SdkNovelDialogDownChapterBinding
import cn.dalletia.read.sdk.databinding.SdkNovelItemAloudTypeBinding
import cn.dalletia.read.sdk.event.UpConfigEvent
import cn.dalletia.read.sdk.extensions.getPrefBoolean
import cn.dalletia.read.sdk.extensions.setNavigationBarColorAuto
import cn.dalletia.read.sdk.model.DownloadChapterBean
import cn.dalletia.read.sdk.support.binding.viewBinding
import cn.dalletia.read.sdk.support.cache.CacheBook
import cn.dalletia.read.sdk.ui.ReadBookManager
import splitties.init.appCtx

class DownLoadChapterDialog() : BaseDialogFragment(R.layout.sdk_novel_dialog_down_chapter) {

    /**
     * Fills the screen width, anchors the sheet to the bottom and removes dimming, once the dialog
     * window exists.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0) // 清除系统Dialog默认内边距
            val attr = window.attributes
            attr.dimAmount = 0f // 遮罩变透明
            attr.gravity = Gravity.BOTTOM  // 底下显示
            window.attributes = attr
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because setStyle only affects dialogs created after it.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    private val binding: SdkNovelDialogDownChapterBinding by viewBinding()
    /**
     * Public so the caller can set it before confirming; passed unchanged as the third argument of
     * CacheBook.start.
     */
    var isTranscode = false
    /**
     * Holds a chapter count, or -1 for all remaining chapters. The default of 10 matches the first
     * row.
     */
    private var currentType = 10
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        upStyle()
        activity?.let { dialog ->
            dialog.setNavigationBarColorAuto(Color.parseColor(ReadBookConfig.bgDialogStr))
            // Tied to the view lifecycle. Each background change repaints the root and reapplies
            // upStyle. Color.parseColor throws on a string it cannot parse.
            UpConfigEvent.upBgConfigEvent.observe(viewLifecycleOwner) {
                binding.root.setBackgroundColor(Color.parseColor(it))
                upStyle()
            }
        }
    }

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
        val list = mutableListOf<DownloadChapterBean>()
        list.add(DownloadChapterBean(getString(R.string.tv_down_load_five_chapter), 10, true))
        list.add(DownloadChapterBean(getString(R.string.tv_down_load_fifty_chapter), 50, false))
        list.add(DownloadChapterBean(getString(R.string.tv_down_load_hundred_chapter), 100, false))
        list.add(DownloadChapterBean(getString(R.string.tv_down_load_all_chapter), -1, false))
        // currentType is still 10 when this runs, so the first row stays checked.
        for (index in list.indices) {
            if (currentType == list[index].type) {
                list[index].isSelect = true
            }
        }
        val adapter = DownloadAdapter()
        binding.rvDownload.adapter = adapter
        adapter.items = list
        // Only records the choice; caching waits for the confirm button.
        adapter.onItemClickListener = { _, item ->
            // 记录所选下载数量并刷新选中状态
            currentType = item.type
            for (bean in adapter.items) {
                bean.isSelect = bean.type == item.type
            }
            adapter.notifyDataSetChanged()
        }
        binding.ivBack.setOnClickListener {
            this@DownLoadChapterDialog.dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // The four listed values each map to the same count. Any other value caches nothing,
            // but the dialog still closes.
            when (currentType) {
                10 -> cacheChapter(10)
                50 -> cacheChapter(50)
                100 -> cacheChapter(100)
                -1 -> cacheChapter(-1)
            }
            this@DownLoadChapterDialog.dismiss()
        }
        if (appCtx.getPrefBoolean("is_pro_eyes", false)) {
            binding.protectEyeLayout.visibility = View.VISIBLE
        } else {
            binding.protectEyeLayout.visibility = View.GONE
        }
    }

    /**
     * Does nothing if the fragment has no activity or ReadBookManager.book is null. The return@let
     * leaves only the let block.
     */
    private fun cacheChapter(int: Int) {
        activity?.let {
            val book = ReadBookManager.book ?: return@let
            var end = int
            // -1 is replaced by the count of chapters from the current one to the last.
            if (end == -1) {
                end = ReadBookManager.chapterSize - ReadBookManager.durChapterIndex
            }
            // The range runs from durChapterIndex to durChapterIndex + end - 1. With index 20 and
            // count 10 that is 20 to 29. With -1, 100 chapters and index 20, end becomes 80,
            // giving 20 to 99. Fixed counts are not limited by chapterSize: index 95 with count 10
            // gives 104.
            CacheBook.start(
                it,
                book.bookUrl,
                this.isTranscode,
                true,
                ReadBookManager.durChapterIndex,
                ReadBookManager.durChapterIndex + end - 1
            )
        }
    }

    /**
     * Reuses the read-aloud item layout, with only its name text and check icon filled in.
     */
    inner class DownloadAdapter :
        BaseRecyclerAdapter<DownloadChapterBean, SdkNovelItemAloudTypeBinding>(requireContext()) {

        override fun getViewBinding(parent: ViewGroup): SdkNovelItemAloudTypeBinding {
            return SdkNovelItemAloudTypeBinding.inflate(inflater, parent, false)
        }

        override fun convert(
            holder: ItemViewHolder,
            binding: SdkNovelItemAloudTypeBinding,
            item: DownloadChapterBean,
            payloads: MutableList<Any>
        ) {
            // Colour and icon are read on every bind, so redrawn rows follow the current theme.
            val textMenuColor = ReadBookConfig.textMenuColor
            binding.tvChapterName.setTextColor(textMenuColor)
            if (ReadBookConfig.isDark) {
                binding.ivChecked.setImageResource(R.drawable.sdk_novel_ic_check_sel_night)
            } else {
                binding.ivChecked.setImageResource(R.drawable.sdk_novel_ic_check_sel)
            }
            binding.tvChapterName.text = item.name
            // INVISIBLE keeps the icon's space, so every row keeps the same layout.
            binding.ivChecked.visibility = if (item.isSelect) View.VISIBLE else View.INVISIBLE
        }

        override fun registerListener(
            holder: ItemViewHolder,
            binding: SdkNovelItemAloudTypeBinding
        ) {

        }
    }

}
