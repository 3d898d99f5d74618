/*
 * Wraps one bookstore section for a BaseQuickAdapter multi-type list: getItemType returns the
 * constant given at construction, which the library uses to choose the row layout, and data
 * carries that section's content.
 */
package com.belrivel.qbxsreader.bookstore.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BookStoreMainBean implements MultiItemEntity {

    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_BOOK_WEEK_BEST = 2;
    public static final int TYPE_BOOK_YOU_LIKE = 3;
    public static final int TYPE_DIVIDE_TITLE = 4;
    public static final int TYPE_NETIZEN_RECOMMEND = 5;
    public static final int TYPE_POPULAR_TAGS = 6;

    /**
     * There is no setter, so the type stays fixed for the object's life, while data can be
     * replaced.
     */
    private int type;

    private BaseBookStoreItem data;

    public BookStoreMainBean(int type, BaseBookStoreItem data) {
        this.type = type;
        this.data = data;
    }

    public BaseBookStoreItem getData() {
        return data;
    }

    public void setData(BaseBookStoreItem data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
