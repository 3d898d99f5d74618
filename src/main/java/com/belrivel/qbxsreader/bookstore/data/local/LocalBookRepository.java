/*
 * Keeps a local bookshelf in the greenDAO table behind TransCodeBookShelfEntityDao, which the
 * constructor takes from DataCacheManager's DaoSession. Reads return all rows whose LocalType is
 * null or "local_import" as one page, adds replace rows with the same catalog URL, and deletes
 * remove a given list.
 */
package com.belrivel.qbxsreader.bookstore.data.local;

import cn.qmin.novel.R;

import com.belrivel.qbxsreader.bookstore.data.bean.TransCodeBookShelfEntity;
import com.belrivel.qbxsreader.support.manager.DataCacheManager;
import com.brisafen.base.BaseApplication;
import com.brisafen.support.rxjava.RxObserver;

import greendao.TransCodeBookShelfEntityDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalBookRepository {

    private TransCodeBookShelfEntityDao mTransCodeBookShelfEntityDao;

    public LocalBookRepository() {
        mTransCodeBookShelfEntityDao = DataCacheManager.getInstance().getDaoSession().getTransCodeBookShelfEntityDao();
    }

    public List<TransCodeBookShelfEntity> getShelfBookLists(int offset) {
        // Offsets up to 1 return every matching row at once; offset 2 or more gets an empty list,
        // so a paging caller stops after its first page.
        if (offset > 1) return new ArrayList<>();

        List<TransCodeBookShelfEntity> list = new ArrayList<>();
        List<TransCodeBookShelfEntity> list2 = mTransCodeBookShelfEntityDao.queryBuilder()
                .whereOr(TransCodeBookShelfEntityDao.Properties.LocalType.isNull(),
                        TransCodeBookShelfEntityDao.Properties.LocalType.eq("local_import")).list();
        // The result is copied into a new list, so the caller gets an empty list rather than null.
        if (list2 != null) {
            list.addAll(list2);
        }
        return list;
    }

    /**
     * 添加到书架，替换目录地址相同的旧记录；已存在时先回调 onError 提示，再回调 onNext
     */
    public void addToShelf(TransCodeBookShelfEntity bookInfo, RxObserver<String> rxObserver) {
        // Without a catalog URL there is nothing to match old rows on, so nothing is written and
        // the observer gets onError with an empty message.
        if (bookInfo.getCatalogUrl() == null) {
            if (rxObserver != null) {
                rxObserver.onError("");
            }
            return;
        }
        bookInfo.setLastReadTime(System.currentTimeMillis());

        // Every row with the same catalog URL is deleted before the insert, so the shelf keeps one
        // row per URL; with two old rows, both go and one new row is written.
        List<TransCodeBookShelfEntity> oldBookShelfBooks = mTransCodeBookShelfEntityDao.queryBuilder()
                .where(TransCodeBookShelfEntityDao.Properties.CatalogUrl.eq(bookInfo.getCatalogUrl()))
                .list();
        Iterator<TransCodeBookShelfEntity> iterator = oldBookShelfBooks.iterator();
        while (iterator.hasNext()) {
            TransCodeBookShelfEntity bookShelfItem = iterator.next();
            mTransCodeBookShelfEntityDao.delete(bookShelfItem);
        }
        mTransCodeBookShelfEntityDao.insert(bookInfo);
        // Re-adding still saves the book: the observer first gets onError with the
        // has_been_add_shelf text, then onNext, while a first add gets onNext only.
        if (oldBookShelfBooks.size() > 0 && rxObserver != null) {
            rxObserver.onError(BaseApplication.getStringWithActivity(R.string.has_been_add_shelf));
        }
        if (rxObserver != null) {
            rxObserver.onNext("");
        }
    }

    /**
     * 删除书架书籍
     */
    public void deleteShelfBook(List<TransCodeBookShelfEntity> list) {
        if (list == null || list.size() == 0) return;


        // greenDAO's deleteInTx removes the whole list inside one transaction.
        mTransCodeBookShelfEntityDao.deleteInTx(list);
    }
}
