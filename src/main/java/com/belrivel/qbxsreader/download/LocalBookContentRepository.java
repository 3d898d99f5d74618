/*
 * Keeps one cached copy of a book's chapter catalogue in the local greenDAO database, stored as a
 * single JSON string per book id. The DAO is fetched from DataCacheManager's shared DaoSession
 * when the repository is constructed, so that session must already be available at that point.
 */
package com.belrivel.qbxsreader.download;

import com.belrivel.qbxsreader.entity.Catalog;
import com.belrivel.qbxsreader.support.manager.DataCacheManager;
import com.google.gson.Gson;

import greendao.CataLogueLocalEntityDao;

import java.util.List;

/**
 * 目录缓存
 */
public class LocalBookContentRepository {
    private final CataLogueLocalEntityDao mCataLogueLocalEntityDao;

    public LocalBookContentRepository() {
        mCataLogueLocalEntityDao = DataCacheManager.getInstance().getDaoSession().getCataLogueLocalEntityDao();
    }

    /**
     * The whole list becomes one Gson string, and the stored book name is the title of the first
     * entry, so list order matters. A null or empty list returns early and leaves any existing row
     * untouched.
     */
    public void upDataCatalogue(List<Catalog> mCatalogList, String bookId) {
        if (mCatalogList == null || mCatalogList.size() == 0)
            return;
        String json = new Gson().toJson(mCatalogList);
        CataLogueLocalEntity mCataLogueLocalEntity = new CataLogueLocalEntity();
        mCataLogueLocalEntity.setCatalogueStream(json);
        mCataLogueLocalEntity.setBookId(bookId);
        mCataLogueLocalEntity.setBookName(mCatalogList.get(0).getTitle());

        //先查询，然后删除
        List<CataLogueLocalEntity> mCataLogueLocalEntities = mCataLogueLocalEntityDao.queryBuilder().
                where(CataLogueLocalEntityDao.Properties.BookId.eq(bookId)).
                list();
        // Every row already stored under this book id is deleted before the insert, so repeated
        // calls leave exactly one catalogue row per book instead of piling up duplicates.
        for (CataLogueLocalEntity entity : mCataLogueLocalEntities)
            mCataLogueLocalEntityDao.delete(entity);

        //然后插入
        mCataLogueLocalEntityDao.insert(mCataLogueLocalEntity);
    }
}
