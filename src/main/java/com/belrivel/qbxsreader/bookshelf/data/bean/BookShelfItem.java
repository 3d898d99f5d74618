/*
 * Holds the shelf entry model. ListBean combines fields parsed from the shelf response with
 * transient fields that only local code fills in; transient fields are left out of Java
 * serialisation, and Gson also skips them by default. Through MultiItemEntity, getItemType hands
 * the type field to a multi-type adapter of the BaseRecyclerViewAdapterHelper library, so type
 * decides which row layout an entry gets.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

import com.belrivel.qbxsreader.bookstore.data.bean.TransCodeBookShelfEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * 书架书籍；ListBean is one entry of /api/recommend/book/case.
 */
public class BookShelfItem {

    /**
     * A server shelf book (type 0) or, built locally, a transcoded or imported book that carries
     * its TransCodeBookShelfEntity. The transient fields are never read from JSON.
     */
    public static class ListBean implements MultiItemEntity {
        private String id;
        private String name;
        private String cover;
        private String percentage;
        private String sources;
        private String updateTime;
        private String lastUpdateChapterName;
        /**
         * Parsed for server books and changed through setType for entries built locally. A
         * different value gives the row a different layout through getItemType.
         */
        private int type;
        private boolean isRecommend;
        /**
         * Never parsed from the response. Only setLastReadTime fills it, so an entry reads 0 until
         * that is called.
         */
        private transient long lastReadTime;
        /**
         * In-memory selection flag. It starts false on every newly parsed or newly built entry and
         * changes only through setSelected.
         */
        private transient boolean selected;
        private transient boolean isTransCodeBook;
        /**
         * Written only through setLocalType. Nothing in this class reads it back.
         */
        private transient String localType;
        private transient TransCodeBookShelfEntity entity;
        private transient NativeAd nativeAd;

        /**
         * Returns type unchanged, so the adapter sees exactly what the server sent or what setType
         * last stored.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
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

        public String getPercentage() {
            return percentage;
        }

        public String getSources() {
            return sources;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setLastUpdateChapterName(String lastUpdateChapterName) {
            this.lastUpdateChapterName = lastUpdateChapterName;
        }

        public long getLastReadTime() {
            return lastReadTime;
        }

        public void setLastReadTime(long lastReadTime) {
            this.lastReadTime = lastReadTime;
        }

        public boolean isRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(boolean isRecommend) {
            this.isRecommend = isRecommend;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isTransCodeBook() {
            return isTransCodeBook;
        }

        public void setIsTransCodeBook(boolean isTransCodeBook) {
            this.isTransCodeBook = isTransCodeBook;
        }

        public void setLocalType(String localType) {
            this.localType = localType;
        }

        public TransCodeBookShelfEntity getEntity() {
            return entity;
        }

        /**
         * Stores the local shelf row in entity and leaves the isTransCodeBook flag as it is. That
         * flag changes only through setIsTransCodeBook.
         */
        public void setTransCodeBook(TransCodeBookShelfEntity entity) {
            this.entity = entity;
        }

        public NativeAd getNativeAd() {
            return nativeAd;
        }
    }
}
