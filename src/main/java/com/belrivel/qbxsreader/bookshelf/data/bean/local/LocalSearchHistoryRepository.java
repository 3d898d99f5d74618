/*
 * Keeps a local search history with no repeated keywords, using the search-history DAO taken from
 * DataCacheManager's DAO session. Adding a word first deletes every row with the same keyword and
 * then inserts the new entity, so a repeated word moves to the end of the insertion order. Reading
 * reverses the query result, so the newest word comes first, and clearing removes all rows.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean.local;

import com.belrivel.qbxsreader.bookshelf.data.bean.SearchHistoryEntity;
import com.belrivel.qbxsreader.support.manager.DataCacheManager;

import greendao.SearchHistoryEntityDao;

import java.util.Collections;
import java.util.List;

public class LocalSearchHistoryRepository {
    private SearchHistoryEntityDao mSearchHistoryEntityDao;

    public LocalSearchHistoryRepository() {
        mSearchHistoryEntityDao = DataCacheManager.getInstance().getDaoSession().getSearchHistoryEntityDao();
    }

    public void addSearchHistoryEntity(SearchHistoryEntity entity) {
        /**
         * 如果存在，先删除;再做一次添加的动作，可以实现，如果添加同一个词，会将相应的词显示到列表上面，并且按照最近时间添加的就会放在最前面
         */
        List<SearchHistoryEntity> oldEntity = mSearchHistoryEntityDao.queryBuilder().where(SearchHistoryEntityDao.Properties.KeyWord.eq(entity.getKeyWord())).list();
        for (SearchHistoryEntity i : oldEntity) {
            mSearchHistoryEntityDao.delete(i);
        }
        mSearchHistoryEntityDao.insert(entity);
    }

    public List<SearchHistoryEntity> getLocalHistoryData() {
        List<SearchHistoryEntity> searchHistoryEntityList = mSearchHistoryEntityDao.queryBuilder().list();
        // The query has no ordering, so this puts the newest first only if rows come back in
        // insertion order; for example, "a", "b", then "a" again is stored as b, a and read as a,
        // b.
        Collections.reverse(searchHistoryEntityList);
        return searchHistoryEntityList;
    }

    public void deleteLocalHistoryData() {
        mSearchHistoryEntityDao.deleteAll();
    }
}
