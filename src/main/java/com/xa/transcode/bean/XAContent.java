/*
 * Carries one transcoded chapter. The text and navigation links are fixed when it is built, and
 * the book name, chapter name and chapter URL are set afterwards.
 */
package com.xa.transcode.bean;

/**
 * A transcoded chapter: its text, its navigation links, and the book and chapter it belongs to.
 */
public class XAContent {
    private String content;
    private XAContentNavi navi;
    private String bookName;
    private String chapterName;
    private String chapterUrl;

    /**
     * Only content and navi are set here. bookName, chapterName and chapterUrl stay null until
     * their setters are called.
     */
    public XAContent(String content, XAContentNavi navi) {
        this.content = content;
        this.navi = navi;
    }

    public String getContent() {
        return content;
    }

    public XAContentNavi getNavi() {
        return navi;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }
}
