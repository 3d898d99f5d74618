package com.belrivel.qbxsreader.tag.model;

/**
 * 标签书籍: a book of /api/book/tag/list or /api/mall/hot/tags/list, with its keyword tags.
 */
public class BookWithTag extends SimpleTag {
    private String id;
    private String name;
    private String cover;
    private String description;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }
}
