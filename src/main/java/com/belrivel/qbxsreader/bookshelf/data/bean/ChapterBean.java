package com.belrivel.qbxsreader.bookshelf.data.bean;

import java.util.List;

/**
 * 书籍目录 (/api/list/chapter): whether the book is finished ("Y"), its chapter count and one page
 * of chapters.
 */
public class ChapterBean {
    private String isFinish;
    private int tatal;
    private List<ListChapterBean> listChapter;

    public String getIsFinish() {
        return isFinish;
    }

    public int getTatal() {
        return tatal;
    }

    public List<ListChapterBean> getListChapter() {
        return listChapter;
    }

    /**
     * One chapter; the previous and next ids are filled in by the chapter list, not the server.
     */
    public static class ListChapterBean {
        private String id;
        private String cname;
        private transient String preId;
        private transient String nextId;

        public String getId() {
            return id;
        }

        public String getCname() {
            return cname;
        }

        public void setPreId(String preId) {
            this.preId = preId;
        }

        public void setNextId(String nextId) {
            this.nextId = nextId;
        }
    }
}
