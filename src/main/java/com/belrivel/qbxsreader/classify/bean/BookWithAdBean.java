/*
 * Wraps either a book item or a content view with a type as one list entry. The type number is
 * stored by the base class and exposed to the multi-type adapter.
 */
package com.belrivel.qbxsreader.classify.bean;

import android.view.View;

import cn.brisafen.adadapter_controller.information.AdTypeBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belrivel.qbxsreader.bookstore.data.bean.BookItemBean;

public class BookWithAdBean extends AdTypeBean<BookItemBean> implements MultiItemEntity {
    public BookWithAdBean() {
        super();
    }

    public BookWithAdBean(BookItemBean item) {
        super(item);
    }

    public BookWithAdBean(View contentView, int type) {
        super(contentView, type);
    }

    @Override
    public int getItemType() {
        // The adapter's 1073/1074 dispatch depends on this value.
        return getType();
    }
}
