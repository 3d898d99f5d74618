package com.belrivel.qbxsreader.bookshelf.data.bean;

import java.util.List;

/**
 * 阅读记录, one page of /api/list/read/record.
 */
public class ReadHistory {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A book read, with the chapter reached and when (epoch ms). The selection belongs to the
     * history screen's edit mode.
     */
    public static class ListBean {
        private String id;
        private String cover;
        private String name;
        private String currentReadChapterName;
        private Long readingTime;
        private transient boolean selected;

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getCurrentReadChapterName() {
            return currentReadChapterName;
        }

        public Long getReadingTime() {
            return readingTime;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
