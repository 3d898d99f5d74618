/*
 * Bundles the values passed when opening transcoding reading: book name, chapter id, and whether
 * the request came from the shelf or the catalogue. Only type can change after construction.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

public class TransCodeIntentBean {
    private final String bookName;
    private final String chapterId;
    private final boolean isFromShelf;
    private final boolean isFromCatalogue;
    /**
     * Not final, unlike the other fields; it stays null when the four-argument constructor is
     * used.
     */
    private String type;

    /**
     * Leaves type null; use the five-argument form or setType to supply it.
     */
    public TransCodeIntentBean(String bookName, String chapterId, boolean isFromShelf, boolean isFromCatalogue) {
        this.bookName = bookName;
        this.chapterId = chapterId;
        this.isFromShelf = isFromShelf;
        this.isFromCatalogue = isFromCatalogue;
    }

    public TransCodeIntentBean(String bookName, String chapterId, boolean isFromShelf, boolean isFromCatalogue,String type) {
        this.bookName = bookName;
        this.chapterId = chapterId;
        this.isFromShelf = isFromShelf;
        this.isFromCatalogue = isFromCatalogue;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public boolean isFromShelf() {
        return isFromShelf;
    }

    /**
     * Returns isFromCatalogue; callers must use the accessor name exactly as spelled.
     */
    public boolean isFRomCatalogue() {
        return isFromCatalogue;
    }
}
