/*
 * Wraps one page of search results. Its list stays null if the parsed JSON lacks it.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultBean {

    /**
     * One page of /api/search/copyright/novel/v2.
     */
    public static class CommonPageBean {
        private List<SearchResultEntity> list;

        public List<SearchResultEntity> getList() {
            return list;
        }
    }
}
