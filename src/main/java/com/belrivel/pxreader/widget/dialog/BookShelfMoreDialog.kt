/*
 * Bottom-sheet dialog of bookshelf actions; subclasses supply what importing a local book and
 * entering edit mode do, and each action, like close, then dismisses the dialog.
 */
package com.belrivel.pxreader.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.belrivel.pxreader.R
import com.brisafen.support.widget.dialog.BaseDialog

abstract class BookShelfMoreDialog(context: Context) : BaseDialog(context),
    View.OnClickListener {

    /**
     * The builder chain fixes the layout, bottom placement, animation style and full width before
     * the dialog is shown.
     */
    init {
        setView(R.layout.dialog_book_shelf_more)
            .gravity(Gravity.BOTTOM)
            .anim(R.style.bottomDialogAnim_style)
            .width(ViewGroup.LayoutParams.MATCH_PARENT)
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initView() {
        getView<View>(R.id.ivClose).setOnClickListener(this)
        getView<View>(R.id.itvImportLocal).setOnClickListener(this)
        getView<View>(R.id.itvEditor).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks from any other view are ignored.
        when (v?.id) {
            R.id.ivClose -> {
                dismiss()
            }
            R.id.itvImportLocal -> {
                // The callback runs before dismiss, so it still runs with the dialog showing.
                onImportLocal()
                dismiss()
            }
            R.id.itvEditor -> {
                onEditor()
                dismiss()
            }
        }
    }

    /**
     * 导入本地txt书
     */
    abstract fun onImportLocal()

    /**
     * 编辑模式
     */
    abstract fun onEditor()
}
