/*
 * Wraps one book's detail record with its chapter count: the outer object holds a nested
 * BookDetailsBean and an int total, and setters can replace both. The nested bean extends
 * SimpleTag, inheriting its members, and both classes implement Serializable. Java serialization
 * of the pair succeeds only when every Object-typed field in the nested bean holds a serializable
 * value or null; otherwise it throws NotSerializableException.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

import com.belrivel.qbxsreader.tag.model.SimpleTag;

import java.io.Serializable;

public class BookDetailInfo implements Serializable {
    /**
     * Null until set, so callers check it before reading any nested field.
     */
    private BookDetailsBean bookDetails;
    /**
     * Primitive int, so an unset total reads as 0, the same value as a book with zero chapters.
     */
    private int chapterTotal;

    public BookDetailsBean getBookDetails() {
        return bookDetails;
    }

    public void setBookDetails(BookDetailsBean bookDetails) {
        this.bookDetails = bookDetails;
    }

    public int getChapterTotal() {
        return chapterTotal;
    }

    public void setChapterTotal(int chapterTotal) {
        this.chapterTotal = chapterTotal;
    }

    /**
     * Static nested class, so it can be created and deserialized without an outer BookDetailInfo
     * instance.
     */
    public static class BookDetailsBean extends SimpleTag implements Serializable {
        private String sources;
        private String thirdPartyBookId;
        /**
         * isShare, isFinish and isVip are Strings rather than booleans, so callers compare their
         * text values instead of testing truth.
         */
        private String isShare;
        /**
         * chapterId is a String while id and lastUpdateChapterId are ints, so comparing ids across
         * these fields needs a conversion first.
         */
        private String chapterId;
        private int id;
        private String name;
        private String cover;
        private String createDate;
        private String isFinish;
        private String description;
        private String isVip;
        /**
         * Primitive ints such as wordCount, categoryId, bookCaseStatus and fcategoryId read 0 when
         * never set, and that cannot be told apart from a real 0.
         */
        private int wordCount;
        private String channel;
        private int categoryId;
        private String penName;
        /**
         * percentage, currentReadChapterId, currentReadChapterName and chapterList are typed
         * Object, so they accept any value; readers must check the runtime type before casting or
         * they get ClassCastException.
         */
        private Object percentage;
        private int lastUpdateChapterId;
        private String lastUpdateChapterName;
        private Object currentReadChapterId;
        private Object currentReadChapterName;
        private int bookCaseStatus;
        private Object chapterList;
        private int fcategoryId;

        public String getSources() {
            return sources;
        }

        public void setSources(String sources) {
            this.sources = sources;
        }

        public String getThirdPartyBookId() {
            return thirdPartyBookId;
        }

        public void setThirdPartyBookId(String thirdPartyBookId) {
            this.thirdPartyBookId = thirdPartyBookId;
        }

        public String getIsShare() {
            return isShare;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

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

        public String getPenName() {
            return penName;
        }

        public void setPenName(String penName) {
            this.penName = penName;
        }

        /**
         * Returns the stored reference as it is, with no conversion to a number.
         */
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

        /**
         * Holds a number, a string or null, depending on what was set; nothing here normalizes it.
         */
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

        public int getBookCaseStatus() {
            return bookCaseStatus;
        }

        public void setBookCaseStatus(int bookCaseStatus) {
            this.bookCaseStatus = bookCaseStatus;
        }

        /**
         * Returns the same object that was set, so changes made through it are seen by every
         * holder of this bean.
         */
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
}
