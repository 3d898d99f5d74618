/*
 * Shows categories as tags in a FlowLayout, one TextView per Categories item, and marks the
 * checked position by its text color. setNewData resets the check to the first tag. When the cache
 * manager's isMlxy flag is set, it also drops the first category whose English level-one name
 * contains "LGBT" before the base adapter gets the list. Names follow the store's language flags.
 * Items with no level-one category show bold as the "all kinds" entry, and setCheckPosition
 * redraws the tags through notifyDataChanged.
 */
package com.belrivel.qbxsreader.classify.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.qmin.novel.R

import com.belrivel.pxreader.manager.QbxsBookCacheManager
import com.belrivel.qbxsreader.bookstore.data.bean.CategoryByChannel.Categories
import com.brisafen.base.BaseApplication
import com.brisafen.support.utils.DensityUtil
import com.brisafen.support.utils.Store
import com.brisafen.support.widget.tag.FlowLayout
import com.brisafen.support.widget.tag.TagAdapter

class ClassiftCategoryAdapter(val context: Context, data: List<Categories>) :
    TagAdapter<Categories>(data) {

    private var checkPosition = 0

    override fun setNewData(data: MutableList<Categories>?) {
        // The first tag becomes the checked one after every reload.
        checkPosition = 0
        if (data != null) {
            val indexOfLgbt = getLgbtIndex(data)
            // The LGBT category is removed from the list when isMlxy is set
            if (indexOfLgbt != -1) {
                if (QbxsBookCacheManager.getInstance().isMlxy) {
                    // This changes the caller's list in place, and only the first match is
                    // removed.
                    data.remove(data[indexOfLgbt])
                }
            }
        }
        super.setNewData(data)
    }

    /**
     * Returns the index of the first item whose level-one English name contains "LGBT"
     * (case-sensitive), or -1 for a null list or no match; for example, items [null level one,
     * "Romance", "LGBT+"] give 2.
     */
    private fun getLgbtIndex(data: MutableList<Categories>?): Int {
        data?.let {
            for ((i, obj) in data.withIndex()) {
                obj.levelOneCategory?.let {
                    val enName = it.enName
                    if (enName.contains("LGBT")) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    /**
     * No range check is made; a value matching no position leaves every tag in the unchecked
     * color.
     */
    fun setCheckPosition(checkPosition: Int) {
        this.checkPosition = checkPosition
        notifyDataChanged()
    }

    override fun getView(parent: FlowLayout, position: Int, item: Categories?): View {
        // The view is inflated without a parent, so its margin params (10dp right, 6dp bottom) are
        // set here by hand.
        val tv = LayoutInflater.from(context).inflate(R.layout.item_classifi_category, null)
                as TextView
        val margin = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        margin.rightMargin = DensityUtil.dip2px(context, 10f)
        margin.bottomMargin = DensityUtil.dip2px(context, 6f)
        tv.layoutParams = margin
        if (item != null && item.levelOneCategory != null) {
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        } else {
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        tv.text = getCategoryName(item)
        tv.setTextColor(if (checkPosition == position) 0xff222329.toInt() else 0xff909194.toInt())
        return tv
    }

    fun getCheckCategoryName(): String? {
        return getCategoryName(getItem(checkPosition))
    }

    fun getCategoryName(item: Categories?): String? {
        // Checks run in order CN, English, Spanish; any other language falls back to the English
        // name.
        return if (item == null || item.levelOneCategory == null) {
            BaseApplication.getStringWithActivity(R.string.all_kinds)
        } else if (Store.instance().isCN) {
            item.levelOneCategory?.name
        } else if (Store.instance().isEnglish) {
            item.levelOneCategory?.enName
        } else if (Store.instance().isSpain) {
            item.levelOneCategory?.esName
        } else {
            item.levelOneCategory?.enName
        }
    }


}
