/*
 * Plain data holder for one book record, with a getter and setter per field and no other logic.
 * Besides these fields it has keyword and category-name getters through SimpleTag, which
 * DailyRecommendBookListActivity copies, together with id, name and cover, into a
 * HotRecommendBean. Ids and counts are ints that read 0 when never set, while dates and most
 * yes/no flags are kept as Strings, so a missing value reads as null rather than false.
 */
package com.belrivel.qbxsreader.bookstore.data.bean;

import com.belrivel.qbxsreader.tag.model.SimpleTag;

import java.io.Serializable;

/**
 * Every field declared here is a primitive or a String, so Java serialization can write each one
 * directly.
 */
public class BookItemBean extends SimpleTag implements Serializable {

    //书籍ID
    private int id;
    /**
     * Stored separately from name; nothing in this class keeps the two in step.
     */
    private String oldName;
    //书籍名称
    private String name;
    //书籍状态
    private int bookStatus;
    //书籍封面
    private String cover;
    //创建时间
    private String createDate;
    /**
     * Like isFinish, isVip, isDisplay, isPublish, isSigning and isRank, this flag is a String
     * rather than a boolean, so callers must compare text and an absent value stays null.
     */
    private String isFirst;
    //是否完结
    private String isFinish;
    /**
     * A free String; no format is checked here.
     */
    private String initial;
    //书籍公告
    private String bulletin;
    //书籍简介
    private String description;
    private String isVip;
    private String isDisplay;
    /**
     * Paired with isDisplay; both are plain Strings stored as given.
     */
    private String displaySite;
    //字数
    private int wordCount;
    //频道标记
    private String channel;
    //分类ID
    private int categoryId;
    //用户ID
    private int userId;
    //作者ID
    private int authorId;
    //是否发表
    private String isPublish;
    //笔名
    private String penName;
    //最后一章章节名称
    private String lastUpdateChapterName;
    //是否签约
    private String isSigning;
    /**
     * signingDate and the other date fields are Strings, so no parsing happens in this class;
     * callers that compare dates must parse them first.
     */
    private String signingDate;
    //签约方式
    private String signingType;
    private String checkDate;
    /**
     * Kept as text next to checkDate; no set of allowed values is enforced.
     */
    private String checkResult;
    //vip上架时间
    private String vipUpShelfDate;
    //最近章节更新时间
    private String lastUpdateChapterDate;
    //最近章节ID
    private int lastUpdateChapterId;
    //最近更新时间
    private String updateDate;
    //购买方式
    private String buyType;
    /**
     * The only double field; it reads 0.0 when never set, which looks the same as a real zero.
     */
    private double buyProp;
    /**
     * A String, unlike the int and double fields around it, so it holds whatever text the data
     * carries.
     */
    private String billingType;
    /**
     * bookTotal and booknum are separate ints; this class neither relates them nor derives one
     * from the other.
     */
    private int bookTotal;
    //是否进排行榜
    private String isRank;
    private int booknum;
    private String firstDate;
    //责任编辑id
    private int editor;
    private String copyrightDate;
    private String belongCp;
    /**
     * Separate from id; both are ints and each reads 0 when absent.
     */
    private int apiBookId;
    //父分类ID
    private int fcategoryId;

    /**
     * Returned as an int; DailyRecommendBookListActivity converts it with String.valueOf before
     * storing it on a HotRecommendBean.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    /**
     * Copied as is, together with cover, into the HotRecommendBean shown in the daily
     * recommendation list.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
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

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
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

    public String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getDisplaySite() {
        return displaySite;
    }

    public void setDisplaySite(String displaySite) {
        this.displaySite = displaySite;
    }

    /**
     * An int, so the count must fit within Integer.MAX_VALUE, and 0 is also what an unset value
     * reads.
     */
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public String getPenName() {
        return penName;
    }

    public void setPenName(String penName) {
        this.penName = penName;
    }

    public String getLastUpdateChapterName() {
        return lastUpdateChapterName;
    }

    public void setLastUpdateChapterName(String lastUpdateChapterName) {
        this.lastUpdateChapterName = lastUpdateChapterName;
    }

    public String getIsSigning() {
        return isSigning;
    }

    public void setIsSigning(String isSigning) {
        this.isSigning = isSigning;
    }

    public String getSigningDate() {
        return signingDate;
    }

    public void setSigningDate(String signingDate) {
        this.signingDate = signingDate;
    }

    public String getSigningType() {
        return signingType;
    }

    public void setSigningType(String signingType) {
        this.signingType = signingType;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getVipUpShelfDate() {
        return vipUpShelfDate;
    }

    public void setVipUpShelfDate(String vipUpShelfDate) {
        this.vipUpShelfDate = vipUpShelfDate;
    }

    public String getLastUpdateChapterDate() {
        return lastUpdateChapterDate;
    }

    public void setLastUpdateChapterDate(String lastUpdateChapterDate) {
        this.lastUpdateChapterDate = lastUpdateChapterDate;
    }

    /**
     * The chapter id, name and date are set independently, so nothing here keeps them describing
     * the same chapter.
     */
    public int getLastUpdateChapterId() {
        return lastUpdateChapterId;
    }

    public void setLastUpdateChapterId(int lastUpdateChapterId) {
        this.lastUpdateChapterId = lastUpdateChapterId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public double getBuyProp() {
        return buyProp;
    }

    public void setBuyProp(double buyProp) {
        this.buyProp = buyProp;
    }

    public String getBillingType() {
        return billingType;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    public int getBookTotal() {
        return bookTotal;
    }

    public void setBookTotal(int bookTotal) {
        this.bookTotal = bookTotal;
    }

    public String getIsRank() {
        return isRank;
    }

    public void setIsRank(String isRank) {
        this.isRank = isRank;
    }

    public int getBooknum() {
        return booknum;
    }

    public void setBooknum(int booknum) {
        this.booknum = booknum;
    }

    public String getFirstDate() {
        return firstDate;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    public int getEditor() {
        return editor;
    }

    public void setEditor(int editor) {
        this.editor = editor;
    }

    public String getCopyrightDate() {
        return copyrightDate;
    }

    public void setCopyrightDate(String copyrightDate) {
        this.copyrightDate = copyrightDate;
    }

    public String getBelongCp() {
        return belongCp;
    }

    public void setBelongCp(String belongCp) {
        this.belongCp = belongCp;
    }

    public int getApiBookId() {
        return apiBookId;
    }

    public void setApiBookId(int apiBookId) {
        this.apiBookId = apiBookId;
    }

    /**
     * The parent and child category ids are set separately, so nothing here guarantees they match.
     */
    public int getFcategoryId() {
        return fcategoryId;
    }

    public void setFcategoryId(int fcategoryId) {
        this.fcategoryId = fcategoryId;
    }
}
