/*
 * Holds one recommended book's fields as a mutable bean that a multi-type list adapter can show,
 * because it implements the adapter library's MultiItemEntity. It also extends SimpleTag and
 * implements Serializable. getItemType always returns 0, so every instance falls into one view
 * type, and isHaveNextPage turns the int hasNextPage into a boolean paging flag.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belrivel.qbxsreader.tag.model.SimpleTag;

import java.io.Serializable;

public class HotRecommendBean extends SimpleTag implements MultiItemEntity,Serializable {
    /**
     * The book id is a String here, while BookRecommend and BookDetailsBean hold it as an int, so
     * moving ids between these beans needs a conversion.
     */
    private String id;
    private String thirdPartyBookId;
    private String name;
    /**
     * playQuantity and the other Object-typed fields accept any value; readers check the runtime
     * type before casting or they get ClassCastException.
     */
    private Object playQuantity;
    private String cover;
    private String frontCoverM;
    private String createDate;
    /**
     * isFinish, isShare and isVip are Strings, so callers compare text values rather than test a
     * boolean.
     */
    private String isFinish;
    private String isShare;
    private String description;
    private String isVip;
    /**
     * Primitive ints such as wordCount, categoryId, bookCaseStatus and fcategoryId read 0 when
     * never set.
     */
    private int wordCount;
    private String channel;
    private int categoryId;
    /**
     * Typed Object here, although chapterId is an int in BookRecommend and a String in
     * BookDetailsBean, so its runtime type must be checked before use.
     */
    private Object chapterId;
    private String penName;
    private Object percentage;
    private int lastUpdateChapterId;
    private String lastUpdateChapterName;
    private Object currentReadChapterId;
    private Object currentReadChapterName;
    /**
     * updateTime is kept as an untyped value, and no date parsing happens in this class.
     */
    private Object updateTime;
    private int bookCaseStatus;
    private Object chapterList;
    private Object bookCaseNumber;
    private String sources;
    /**
     * joinBookshelf, readRecord, chapterCount, score and labelId are untyped too; Java
     * serialization of this bean throws NotSerializableException if any of them holds a
     * non-serializable object.
     */
    private Object joinBookshelf;
    private Object readRecord;
    private Object chapterCount;
    private Object score;
    private Object labelId;
    private int fcategoryId;
    /**
     * The paging marker is stored as an int, and isHaveNextPage counts only the value 1 as having
     * a next page.
     */
    private int hasNextPage;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getPlayQuantity() {
        return playQuantity;
    }

    public void setPlayQuantity(Object playQuantity) {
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

    /**
     * Returns the stored reference unchanged, with no conversion to an int or a String.
     */
    public Object getChapterId() {
        return chapterId;
    }

    public void setChapterId(Object chapterId) {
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

    public Object getBookCaseNumber() {
        return bookCaseNumber;
    }

    public void setBookCaseNumber(Object bookCaseNumber) {
        this.bookCaseNumber = bookCaseNumber;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public Object getJoinBookshelf() {
        return joinBookshelf;
    }

    public void setJoinBookshelf(Object joinBookshelf) {
        this.joinBookshelf = joinBookshelf;
    }

    public Object getReadRecord() {
        return readRecord;
    }

    public void setReadRecord(Object readRecord) {
        this.readRecord = readRecord;
    }

    /**
     * chapterCount is untyped, so code that needs a number must convert it itself.
     */
    public Object getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(Object chapterCount) {
        this.chapterCount = chapterCount;
    }

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public Object getLabelId() {
        return labelId;
    }

    public void setLabelId(Object labelId) {
        this.labelId = labelId;
    }

    public int getFcategoryId() {
        return fcategoryId;
    }

    public void setFcategoryId(int fcategoryId) {
        this.fcategoryId = fcategoryId;
    }

    public int getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * Returns the constant 0 whatever the field values are, so the adapter places every instance
     * in the same item type; any other value would need its own type handled by the adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }
    /**
     * Compares against 1 exactly: hasNextPage 1 gives true, while 0, 2 or -1 all give false, and
     * an unset field reads 0, which also gives false.
     */
    public boolean isHaveNextPage(){
        return hasNextPage == 1;
    }
}
