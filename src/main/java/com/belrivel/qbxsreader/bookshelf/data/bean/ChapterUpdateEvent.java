/*
 * Carries a chapter id or URL with a flag that marks a transcoded book; the constructor sets both
 * and setters can change them later.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

public class ChapterUpdateEvent {
    private String chapterIdOrUrl;
    /**
     * The only constructor always overwrites this false initializer, so the flag's value comes
     * from the caller.
     */
    private boolean isTransCodeBook = false;

    public ChapterUpdateEvent(String chapterIdOrUrl, boolean isTransCodeBook) {
        this.chapterIdOrUrl = chapterIdOrUrl;
        this.isTransCodeBook = isTransCodeBook;
    }

    public String getChapterIdOrUrl() {
        return chapterIdOrUrl;
    }

    public void setChapterIdOrUrl(String chapterIdOrUrl) {
        this.chapterIdOrUrl = chapterIdOrUrl;
    }

    public boolean isTransCodeBook() {
        return isTransCodeBook;
    }

    public void setTransCodeBook(boolean transCodeBook) {
        isTransCodeBook = transCodeBook;
    }
}
