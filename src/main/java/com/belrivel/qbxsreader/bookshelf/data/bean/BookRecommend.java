/*
 * Holds one recommended book's fields as a mutable Serializable bean, read and written through
 * plain getters and setters. The Gson SerializedName annotation ties the JSON key thirdPartyBookId
 * to the thirdId field, so the Java field name can change without changing JSON handling as long
 * as the annotation value stays equal to the key. Object-typed fields accept any value, and they
 * must hold serializable objects or null for Java serialization to succeed.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookRecommend implements Serializable {
    private int id;
    private String name;
    private String cover;
    private String createDate;
    private String isFinish;
    private String description;
    /**
     * isFinish and isVip are Strings, so callers compare their text instead of testing a boolean.
     */
    private String isVip;
    private String keyword;
    /**
     * Primitive ints such as wordCount, categoryId and chapterId read 0 when absent, and that
     * cannot be told apart from a real 0.
     */
    private int wordCount;
    private String channel;
    private int categoryId;
    private int chapterId;

    /**
     * Under Gson's default field naming, this annotation makes Gson read and write the key
     * thirdPartyBookId here; without it Gson would look for thirdId and leave the field null.
     */
    @SerializedName("thirdPartyBookId")
    private String thirdId;
    private String penName;

    /**
     * These accessors sit among the field declarations; Gson matches fields by name, not by
     * position, so where they sit has no effect on parsing.
     */
    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    /**
     * percentage, the current-read chapter fields, updateTime and chapterList are typed Object, so
     * readers check the runtime type before casting or they get ClassCastException.
     */
    private Object percentage;
    /**
     * lastUpdateChapterId is an int and lastUpdateChapterName is a String; each is set on its own,
     * so nothing here keeps them in step.
     */
    private int lastUpdateChapterId;
    private String lastUpdateChapterName;
    private Object currentReadChapterId;
    private Object currentReadChapterName;
    /**
     * No date parsing happens here; the value stays in whatever form was stored.
     */
    private Object updateTime;
    private int bookCaseStatus;
    private Object chapterList;
    private int fcategoryId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getPenName() {
        return penName;
    }

    public void setPenName(String penName) {
        this.penName = penName;
    }

    public Object getPercentage() {
        return percentage;
    }

    public void setPercentage(Object percentage) {
        this.percentage = percentage;
    }

    public int getLastUpdateChapterId() {
        return lastUpdateChapterId;
    }

    public void setLastUpdateChapterId(int lastUpdateChapterId) {
        this.lastUpdateChapterId = lastUpdateChapterId;
    }

    public String getLastUpdateChapterName() {
        return lastUpdateChapterName;
    }

    public void setLastUpdateChapterName(String lastUpdateChapterName) {
        this.lastUpdateChapterName = lastUpdateChapterName;
    }

    public Object getCurrentReadChapterId() {
        return currentReadChapterId;
    }

    public void setCurrentReadChapterId(Object currentReadChapterId) {
        this.currentReadChapterId = currentReadChapterId;
    }

    public Object getCurrentReadChapterName() {
        return currentReadChapterName;
    }

    public void setCurrentReadChapterName(Object currentReadChapterName) {
        this.currentReadChapterName = currentReadChapterName;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public int getBookCaseStatus() {
        return bookCaseStatus;
    }

    public void setBookCaseStatus(int bookCaseStatus) {
        this.bookCaseStatus = bookCaseStatus;
    }

    public Object getChapterList() {
        return chapterList;
    }

    public void setChapterList(Object chapterList) {
        this.chapterList = chapterList;
    }

    public int getFcategoryId() {
        return fcategoryId;
    }

    public void setFcategoryId(int fcategoryId) {
        this.fcategoryId = fcategoryId;
    }
}
