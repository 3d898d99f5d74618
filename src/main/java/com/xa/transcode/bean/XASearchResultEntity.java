/*
 * Holds one book returned by a search as a plain mutable bean: each field is private and has a
 * getter and setter that store or return it unchanged, with no validation or derived values.
 * Numeric fields are primitive ints, so a value absent from the source stays 0, while String
 * fields stay null. Chapter entries are kept as a list of the nested ChapterListBean, which
 * follows the same pattern for an id, a name and a date.
 */
package com.xa.transcode.bean;

import java.util.List;

/**
 * 搜索中书籍实体类
 */
public class XASearchResultEntity {

    /**
     * Values meant for itemType; nothing in the class checks that itemType holds only one of these
     * two.
     */
    public static final int TYPE_NORMAL_BOOK = 0;//普通书籍
    public static final int TYPE_TRANSCODE_BOOK = 1;//转码书籍


    /**
     * The book id is a String, while chapter ids below are ints, so ids from the two levels cannot
     * be compared without conversion.
     */
    private String id;//书籍id
    private String name;//书籍名称
    /**
     * Like every int field here, this stays 0 when never set, so 0 cannot be told apart from a
     * missing value.
     */
    private int playQuantity;//播放数
    private String cover;//封面
    /**
     * Dates are kept as plain Strings; the Gson date format set in ApiClient applies only to
     * Date-typed fields, so this text is stored exactly as received and never parsed.
     */
    private String createDate;//添加时间
    /**
     * Yes/no flags such as this one, isVip and isShare are Strings, so callers must compare text
     * rather than test a boolean; the accepted values are not defined in this class.
     */
    private String isFinish;//是否完结
    private String description;
    private String isVip;//是否vip
    private String keyword;//关键字
    private int wordCount;//字数
    private String channel;//频道
    private int categoryId;
    private int chapterId;//章节id
    /**
     * Kept separately from cover; setting one never changes the other.
     */
    private String frontCoverM;//封面原图
    private String penName;//作者
    /**
     * Reading position and latest update are each kept as an independent id/name pair; nothing
     * keeps an id consistent with its name, so both setters of a pair should be called together.
     */
    private int currentReadChapterId;//当前阅读章节Id
    private String currentReadChapterName;//当前阅读章节
    private int lastUpdateChapterId;//最近更新章节id
    private String lastUpdateChapterName;//最近更新章节
    /**
     * Stored as text, so any arithmetic on it needs parsing by the caller.
     */
    private String percentage;//百分比
    private String isShare;
    private int fcategoryId;
    /**
     * Written through setItemType with one of the TYPE_ constants; when never set it is 0, which
     * equals TYPE_NORMAL_BOOK.
     */
    private int itemType;//item类型，0:普通书籍，1:转码书籍
    private String categoryName;
    private String updateTime;
    private String bookChapterUrl;
    public String getBookChapterUrl() {
        return bookChapterUrl;
    }
    /**
     * The parameter name differs from the field, but the value goes straight into bookChapterUrl.
     */
    public void setBookChapterUrl(String bookUrl) {
        this.bookChapterUrl = bookUrl;
    }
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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    /**
     * Declared after the accessors above; field position has no effect on how the class behaves.
     */
    private int bookCaseStatus;//书架状态
    private int bookCaseNumber;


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

    /**
     * Returns the stored list reference itself, so changes made through it affect this object; it
     * is null until setChapterList is called.
     */
    public List<ChapterListBean> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ChapterListBean> chapterList) {
        this.chapterList = chapterList;
    }

    private List<ChapterListBean> chapterList;//目录

    /**
     * Static nested class, so entries can be created without an enclosing XASearchResultEntity.
     */
    public static class ChapterListBean {

        /**
         * Chapter ids here are ints and default to 0 when unset.
         */
        private int id;
        private String cname;//章节名称
        private String createDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
