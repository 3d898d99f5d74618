/*
 * Pairs a chapter name with a reading percentage in one mutable object; the constructor sets both
 * fields, and setters can change them later.
 */
package com.belrivel.qbxsreader.bookshelf.data;

public class ChapterProgressNameEvent {
    private String chapterName;

    public ChapterProgressNameEvent(String chapterName,double readerPercent) {
        this.chapterName = chapterName;
        this.readerPercent = readerPercent;
    }

    /**
     * No range check is made, so any double, even a negative value or NaN, is stored as given.
     */
    private double readerPercent;

    public double getReaderPercent() {
        return readerPercent;
    }

    public void setReaderPercent(double readerPercent) {
        this.readerPercent = readerPercent;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
