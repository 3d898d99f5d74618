/*
 * Common part of every bookstore section: a title and a button flag, set in the constructor and
 * changeable through setters; subclasses add the section's content, and being Serializable, so are
 * they.
 */
package com.belrivel.qbxsreader.bookstore.data.bean;

import java.io.Serializable;

public class BaseBookStoreItem implements Serializable {

    /**
     * 标题
     */
    private String title;

    /**
     * 是否显示 换一换按钮
     */
    private boolean isEnableMore;


    public BaseBookStoreItem(String title, boolean isEnableMore) {
        this.title = title;
        this.isEnableMore = isEnableMore;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnableMore() {
        return isEnableMore;
    }

    public void setEnableMore(boolean enableMore) {
        isEnableMore = enableMore;
    }
}
