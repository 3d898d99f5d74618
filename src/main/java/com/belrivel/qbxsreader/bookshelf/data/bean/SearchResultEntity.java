/*
 * Holds one book row from a search result, with catalogue data, the reader's local progress and
 * its bookshelf state, all as plain fields with getters and setters. It implements MultiItemEntity
 * so a multi-type list adapter can choose a row layout per item through getItemType. No
 * constructor sets itemType, so every instance reports the default 0, which equals
 * TYPE_NORMAL_BOOK, until setItemType is called. Several yes/no facts (isVip, isFinish, isShare)
 * and the progress percentage are kept as Strings, so callers compare the text rather than test a
 * boolean or number.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 作品搜索结果实体
 */
public class SearchResultEntity implements MultiItemEntity {
    /**
     * Matches the int default of itemType, so an entity never passed to setItemType is treated as
     * a normal book row.
     */
    public static final int TYPE_NORMAL_BOOK = 0;

    private String id;
    private String name;
    private int playQuantity;
    private String cover;
    private String frontCoverM;//书籍封面图片
    /**
     * Kept as a String, not a boolean, so checks must compare the exact text the data source
     * sends.
     */
    private String isVip;//是否收费
    private String keyword;//关键字
    private String description;//简介
    private int wordCount;//书籍总字数
    private String channel;


    private int categoryId;//书籍分类,用于分类筛选
    private String enCategoryName;
    private int chapterId;//书籍当前章节ID,用于进入阅读器
    private String penName;//书籍作者

    private String updateTime;
    private String isFinish;//是否完结
    private String isShare;
    private String createDate;
    private String percentage;//本地数据书籍当前进度

    private int lastUpdateChapterId;//本地数据最新章节id
    private String lastUpdateChapterName;//本地数据最新章节更新章节名.
    private int currentReadChapterId;//本地数据当前阅读章节id
    private String currentReadChapterName;//本地数据当前阅读章节名

    private int bookCaseNumber;//书籍加架数
    /**
     * Held as a plain int with no range check, so a value outside 0 to 2 is stored as given.
     */
    private int bookCaseStatus;//书籍加架状态:0.未加架 1.已加架 2.已加架,且本地有数据
    private int chapterCount;//章节总数


    /**
     * Gson maps JSON keys to field names, and this annotation names the same key as the field, so
     * the field can be renamed while the JSON key stays "source".
     */
    @SerializedName(value = "source")
    private String source;//搜索书籍结果源.

    private String bookChapterUrl;//源阅读器书籍向量地址


    /**
     * Separate from categoryId, with its own getter and setter.
     */
    private int fcategoryId;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBookChapterUrl() {
        return bookChapterUrl;
    }

    public void setBookChapterUrl(String bookChapterUrl) {
        this.bookChapterUrl = bookChapterUrl;
    }

    /**
     * Placed after the source accessors but part of the same state; its value is only what
     * setItemType last stored, or 0.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlayQuantity() {
        return playQuantity;
    }

    public void setPlayQuantity(int playQuantity) {
        this.playQuantity = playQuantity;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getFrontCoverM() {
        return frontCoverM;
    }

    public void setFrontCoverM(String frontCoverM) {
        this.frontCoverM = frontCoverM;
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

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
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

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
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

    public int getCurrentReadChapterId() {
        return currentReadChapterId;
    }

    public void setCurrentReadChapterId(int currentReadChapterId) {
        this.currentReadChapterId = currentReadChapterId;
    }

    public String getCurrentReadChapterName() {
        return currentReadChapterName;
    }

    public void setCurrentReadChapterName(String currentReadChapterName) {
        this.currentReadChapterName = currentReadChapterName;
    }

    public String getEnCategoryName() {
        return enCategoryName;
    }

    public void setEnCategoryName(String enCategoryName) {
        this.enCategoryName = enCategoryName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getBookCaseStatus() {
        return bookCaseStatus;
    }

    public void setBookCaseStatus(int bookCaseStatus) {
        this.bookCaseStatus = bookCaseStatus;
    }

    public int getBookCaseNumber() {
        return bookCaseNumber;
    }

    public void setBookCaseNumber(int bookCaseNumber) {
        this.bookCaseNumber = bookCaseNumber;
    }

    public int getFcategoryId() {
        return fcategoryId;
    }

    public void setFcategoryId(int fcategoryId) {
        this.fcategoryId = fcategoryId;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    /**
     * Required by MultiItemEntity; the adapter reads it to choose the layout for this row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
