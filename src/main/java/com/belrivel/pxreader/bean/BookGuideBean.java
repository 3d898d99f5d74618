/*
 * Holds one book's guide data as plain mutable fields: identifiers, source, cover, name, first
 * chapter name and an int shelf state. Each field is read and written through a matching getter
 * and setter with no checks or conversion.
 */
package com.belrivel.pxreader.bean;

public class BookGuideBean {

    private String id;
    private String thirdPartyBookId;
    private String sources;
    private String cover;
    private String name;
    private String firstChapterName;
    private int bookCaseState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThirdPartyBookId() {
        return thirdPartyBookId;
    }

    public void setThirdPartyBookId(String thirdPartyBookId) {
        this.thirdPartyBookId = thirdPartyBookId;
    }

    /**
     * The source accessors read and write the field named sources, so the property name and the
     * field name differ.
     */
    public String getSource() {
        return sources;
    }

    public void setSource(String source) {
        this.sources = source;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstChapterName() {
        return firstChapterName;
    }

    public void setFirstChapterName(String firstChapterName) {
        this.firstChapterName = firstChapterName;
    }

    /**
     * Until set, bookCaseState is 0 and every String field is null.
     */
    public int getBookCaseState() {
        return bookCaseState;
    }

    public void setBookCaseState(int bookCaseState) { this.bookCaseState = bookCaseState; }
}
