/*
 * Binds read-history entries to list rows and keeps an edit mode in which each row shows a check
 * mark and can be selected. Selection lives in each item's isSelected flag. Counting, collecting
 * and removing selected rows therefore all scan the adapter's data. Every change redraws the whole
 * list.
 */
package com.belrivel.qbxsreader.bookshelf.readhistory.adapter

import android.view.View
import android.widget.ImageView
import cn.qmin.novel.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belrivel.qbxsreader.bookshelf.data.bean.ReadHistory
import com.brisafen.support.utils.ImageLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReadHistoryAdapter : BaseQuickAdapter<ReadHistory.ListBean, BaseViewHolder>(R.layout.item_read_history, null) {
    /**
     * Month abbreviation, day and year, with English month names whatever the device locale.
     */
    private val sdf = SimpleDateFormat("MMM dd yyyy", Locale.US)
    private var isEditing = false //是否处于删除状态

    override fun convert(holder: BaseViewHolder?, item: ReadHistory.ListBean?) {
        holder?.getView<ImageView>(R.id.ivCover)?.let { iv -> ImageLoader.load(iv.context, item?.cover, iv)  }

        // The check mark is shown only while isEditing is true.
        holder?.setText(R.id.tvTitle, item?.name)?.setText(R.id.tvReadProgress, item?.currentReadChapterName)
                ?.setText(R.id.tvTime, formatTime(item?.readingTime))?.setGone(R.id.ivCheck, isEditing)
        holder?.getView<View?>(R.id.ivCheck)?.isSelected = item?.isSelected  ?: false
    }

    /**
     * Entering or leaving edit mode clears every selection, so no selection carries over between
     * modes.
     */
    fun notifyEditing(isEditing: Boolean) {
        this.isEditing = isEditing
        selectAll(false)
    }

    fun selectAll(checked: Boolean) {
        data.forEach { it.isSelected = checked }
        notifyDataSetChanged()
    }

    fun changedItemSelectState(item: ReadHistory.ListBean) {
        item.isSelected = !item.isSelected
        notifyDataSetChanged()

    }

    /**
     * Counts by scanning all loaded rows, so the result covers every page loaded so far.
     */
    fun getSelectedNum(): Int {
        var num = 0
        data.forEach { if (it.isSelected) num++ }
        return num
    }

    fun getSelectedList(): List<ReadHistory.ListBean> {
        val delList = ArrayList<ReadHistory.ListBean>()
        data.forEach { if (it.isSelected) delList.add(it) }
        return delList
    }

    /**
     * Matching uses the objects returned by getSelectedList, which were taken straight from data.
     */
    fun removeData(selectedList: List<ReadHistory.ListBean>) {
        data.removeAll(selectedList)
        notifyDataSetChanged()
    }

    private fun formatTime(readingTime: Long?): String {
        return try {
            // A null time returns an empty string before formatting; a formatting failure also
            // yields an empty string.
            sdf.format(Date(readingTime ?: return ""))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
