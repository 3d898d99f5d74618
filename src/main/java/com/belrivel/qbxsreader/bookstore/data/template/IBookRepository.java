/*
 * Declares the data-access contract that the bookstore, shelf, search and reading-history screens
 * call. Every method delivers its result asynchronously, through one of three routes: an
 * RxObserver, a CacheCallback, or a returned Observable. Callers in this package obtain an
 * instance through BookRepositoryFactory.newInstance() and keep it for the presenter's lifetime.
 * The callback type of each method fixes which of these routes a caller must implement, so
 * changing a signature means changing every caller.
 */
package com.belrivel.qbxsreader.bookstore.data.template;

import com.belrivel.pxreader.bean.BookAddShelfBean;
import com.belrivel.pxreader.bean.BookGuideBean;
import com.belrivel.pxreader.bean.BookRate;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookDetailInfo;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookShelfItem;
import com.belrivel.qbxsreader.bookshelf.data.bean.ChapterBean;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotAndReadRecommend;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.belrivel.qbxsreader.bookshelf.data.bean.ReadHistory;
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchResultBean;
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchTopBean;
import com.belrivel.qbxsreader.bookstore.data.bean.BannerBean;
import com.belrivel.qbxsreader.bookstore.data.bean.BookItemBean;
import com.belrivel.qbxsreader.bookstore.data.bean.BookStoreTag;
import com.belrivel.qbxsreader.bookstore.data.bean.CategoryByChannel;
import com.brisafen.support.net.cache.CacheCallback;
import com.brisafen.support.rxjava.RxObserver;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IBookRepository {

    /**
     * gender is an int here, while the recommendation methods below take the gender as the String
     * gen, so callers cannot pass one value straight to both.
     */
    void getBannerList(int gender, RxObserver<List<BannerBean>> callBack);

    void getMyBookRate(String bookId, RxObserver<BookRate> callBack);

    /**
     * NewTabBookStorePresenter calls this with the book id saved for a first detail visit and
     * hands the list to its view.
     */
    void getNewUserRec(String bookId, RxObserver<List<HotRecommendBean>> callBack);

    void getBookGuideData(RxObserver<BookGuideBean> callBack);

    /**
     * getRecommend, getTodayReadRanking and getHotRecommend take isBottom before topNum, but
     * getAddRecommend takes topNum before isBottom, so arguments must be matched by position for
     * each method.
     */
    void getRecommend(String gen, String bookId, boolean isBottom, String topNum, CacheCallback<List<HotRecommendBean>> callBack);

    void getOtherOnesRead(String gen, String bookId, String topNum, CacheCallback<List<HotRecommendBean>> callBack);

    void getTodayReadRanking(String gen, String bookId, boolean isBottom, String topNum, CacheCallback<List<HotRecommendBean>> callBack);

    void getHotRecommend(String gen, String bookId, boolean isBottom, String topNum, CacheCallback<List<HotRecommendBean>> callBack);

    /**
     * Unlike the two single-list calls it pairs, this one returns both lists in one
     * HotAndReadRecommend and takes no isBottom flag.
     */
    void getHotAndTodayRead(String gen, String bookId, String topNum, CacheCallback<HotAndReadRecommend> callBack);

    void loadMoreTopLists(int listType, String rankNum, CacheCallback<List<SearchTopBean>> callBack);

    void getManCategory(CacheCallback<CategoryByChannel> callBack);

    void getWomanCategory(CacheCallback<CategoryByChannel> callBack);

    void getPopularTags(String channel, CacheCallback<List<BookStoreTag.StateTag>> callBack);

    /**
     * Six filter values are passed in this fixed order after the page number, and the result is
     * one page of BookItemBean.
     */
    void getClassifyBookList(int page, String bookType, String major, String bookTagId,
                             String updateTime, String bookSort, CacheCallback<List<BookItemBean>> callBack);

    void getBookInfo(String bookId, CacheCallback<BookDetailInfo> callback);

    void getAddRecommend(String gen, String bookId, String topNum, boolean isBottom, CacheCallback<List<HotRecommendBean>> callBack);

    void loadChapterLists(String bookId, int startIndex, CacheCallback<ChapterBean> callBack);

    void loadHotLists(RxObserver<List<String>> callBack);

    /**
     * Both page and pageSize are passed explicitly; the keyword search result comes back as a
     * single common page bean.
     */
    void loadPXSearchResult(int page, int pageSize, String keyword, RxObserver<SearchResultBean.CommonPageBean> callBack);

    /**
     * showLoading is a varargs flag, so callers may leave it out entirely; addToShelfs does the
     * same with typed BookAddShelfBean entries instead of string maps.
     */
    void addToShelf(List<Map<String, String>> books, RxObserver<Object> rxCallback, boolean... showLoading);

    void addToShelfs(List<BookAddShelfBean> books, RxObserver<Object> rxCallback, boolean... showLoading);

    void loadPXReadHistory(int index, int pageSize, RxObserver<ReadHistory> callback);

    void reportBranch(String resourceId, RxObserver<Object> callBack);

    void reportBookDetail(String resourceId, RxObserver<Object> callBack);

    void deleteHistory(String sourceId, RxObserver<Object> callBack);

    void getShelfBookList(int page, int pageSize, CacheCallback<List<BookShelfItem.ListBean>> callBack);

    /**
     * These two methods return an Observable instead of taking a callback, so the caller
     * subscribes to it and holds the resulting Disposable.
     */
    Observable<String> deleteShelfBook(String sourceIds);

    Observable<List<BookItemBean>> getDailyRecommendBooks();

    void updatePXReadRecord(String bookId, String chapterId, RxObserver<String> callback);
}
