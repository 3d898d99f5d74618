/*
 * Binds BookChapterListActivity's mFlContent to the R.id.fl view and clears it on unbind. Target
 * is nulled on the first unbind, so a second unbind throws IllegalStateException.
 */
package com.belrivel.qbxsreader.bookshelf.chapterlist;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

public class BookChapterListActivity_ViewBinding implements Unbinder {

    private BookChapterListActivity target;


    public BookChapterListActivity_ViewBinding(BookChapterListActivity target) {
        // The one-argument form searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BookChapterListActivity_ViewBinding(BookChapterListActivity target, View source) {
        this.target = target;

        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFlContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BookChapterListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFlContent = null;
    }
}
