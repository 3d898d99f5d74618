/*
 * Wraps one search keyword, which only the constructor can set because the class has no setter.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

public class SearchRecord {
    private String keyword;
    public SearchRecord(String keyword){
        this.keyword=keyword;
    }
    public String getKeyword() {
        return keyword;
    }
}
