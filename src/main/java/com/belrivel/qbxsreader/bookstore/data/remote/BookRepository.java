/*
 * Implements IBookRepository by turning each call into a request on the BookApi service obtained
 * from RetrofitApi; its only field is a constant page size. Results reach callers in one of three
 * ways: an RxObserver subscribed after RxHelper.handleResult is composed on the stream, a
 * CacheCallback enqueued on a CacheCall built with a chosen CacheMode, or an Observable returned
 * unsubscribed. Shelf additions are serialized with Gson into a JSON request body. Several methods
 * fix some request arguments themselves, so those values cannot be changed by the caller.
 */
package com.belrivel.qbxsreader.bookstore.data.remote;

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
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository;
import com.belrivel.qbxsreader.support.net.BookApi;
import com.google.gson.Gson;
import com.brisafen.support.net.RetrofitApi;
import com.brisafen.support.net.cache.CacheCall;
import com.brisafen.support.net.cache.CacheCallback;
import com.brisafen.support.net.cache.CacheMode;
import com.brisafen.support.rxjava.RxHelper;
import com.brisafen.support.rxjava.RxObserver;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BookRepository implements IBookRepository {

    /**
     * Used only by getClassifyBookList; the other paged calls take their size from the caller, so
     * changing this affects the category list alone.
     */
    private static final int PAGE_SIZE = 10;

    @Override
    public void loadPXReadHistory(int pageNum, int pageSize, RxObserver<ReadHistory> rxObserver) {
        // Page number and size are converted with String.valueOf before the request is built, and
        // the observer is subscribed directly to the composed stream.
        RetrofitApi.getServiceApi(BookApi.class)
                .getPXReadHistory(String.valueOf(pageNum), String.valueOf(pageSize))
                .compose(RxHelper.handleResult(null))
                .subscribe(rxObserver);
    }

    @Override
    public void addToShelf(List<Map<String, String>> list, RxObserver<Object> observer, boolean... showProgress) {
        // A fresh Gson turns the list of string maps into a JSON array sent as a UTF-8
        // application/json body; a list holding one map with key "a" and value "1" is sent as
        // [{"a":"1"}].
        String jsonString = new Gson().toJson(list);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, jsonString);
        // The showProgress varargs go unchanged to handleResult, so callers may leave them out and
        // an empty array is passed.
        RetrofitApi.getServiceApi(BookApi.class)
                .addToShelf(requestBody)
                .compose(RxHelper.handleResult(Object.class, showProgress))
                .subscribe(observer);
    }

    @Override
    public void addToShelfs(List<BookAddShelfBean> list, RxObserver<Object> rxObserver, boolean... showProgress) {
        // Builds the same kind of body and posts to the same addToShelf endpoint as the map-based
        // method, but the JSON field names come from BookAddShelfBean as Gson maps its fields.
        String jsonString = new Gson().toJson(list);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, jsonString);
        RetrofitApi.getServiceApi(BookApi.class)
                .addToShelf(requestBody)
                .compose(RxHelper.handleResult(Object.class, showProgress))
                .subscribe(rxObserver);
    }

    @Override
    public void deleteHistory(String ids, RxObserver<Object> observer) {
        // The ids arrive already combined into one string and are passed on unchanged.
        RetrofitApi.getServiceApi(BookApi.class).deleteReadHistory(ids)
                .compose(RxHelper.handleResult(null))
                .subscribe(observer);

    }

    @Override
    public void loadHotLists(RxObserver<List<String>> observer) {
        // Takes no arguments; the observer receives the list of strings produced after
        // handleResult with a null type argument.
        RetrofitApi.getServiceApi(BookApi.class).getHotKeyword()
                .compose(RxHelper.handleResult(null))
                .subscribe(observer);
    }

    @Override
    public void getBookInfo(String bookid, CacheCallback<BookDetailInfo> callback) {
        BookApi bookApi = RetrofitApi.getServiceApi(BookApi.class);
        // The Call from getBookInfo is wrapped in a CacheCall using FIRST_CACHE_THEN_NETWORK;
        // loadChapterLists, getShelfBookList and loadMoreTopLists use the same mode, while every
        // other cached call here uses REQUEST_ONLY_CACHE_CALLBACK.
        CacheCall<BookDetailInfo> cacheCall = new CacheCall.Builder<BookDetailInfo>(bookApi.getBookInfo(bookid))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_NETWORK)
                .build();
        cacheCall.enqueue(callback);
    }


    @Override
    public void loadChapterLists(String bookId, int page, CacheCallback<ChapterBean> callback) {
        BookApi bookApi = RetrofitApi.getServiceApi(BookApi.class);
        // Each bookId and page pair builds its own CacheCall, with the page sent as a string.
        CacheCall<ChapterBean> cacheCall = new CacheCall.Builder<ChapterBean>(bookApi.getChapterListsCall(bookId, String.valueOf(page)))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_NETWORK)
                .build();
        cacheCall.enqueue(callback);
    }

    /**
     * 删除书架书籍
     */
    @Override
    public Observable<String> deleteShelfBook(String bids) {
        // The composed Observable is handed back without being subscribed here, so the caller
        // chooses when to subscribe and how to handle the String result; bids is passed through as
        // one string.
        return RetrofitApi.getServiceApi(BookApi.class)
                .deleteShelfBooks(bids)
                .compose(RxHelper.handleResult(String.class));
    }

    /**
     * 获取书架书籍
     */
    @Override
    public void getShelfBookList(int pageNum, int pageSize, CacheCallback<List<BookShelfItem.ListBean>> callback) {
        BookApi bookApi = RetrofitApi.getServiceApi(BookApi.class);
        // pageNum and pageSize become strings, and the CacheCall is built and enqueued in one
        // chain without keeping a reference to it.
        new CacheCall.Builder<List<BookShelfItem.ListBean>>(bookApi.getShelfBookListWithRecommend(String.valueOf(pageNum), String.valueOf(pageSize)))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_NETWORK)
                .build()
                .enqueue(callback);
    }

    @Override
    public void updatePXReadRecord(String bookId, String chapterId, RxObserver<String> rxObserver) {
        // Composes handleResult with String.class so the result matches the observer's String
        // type.
        RetrofitApi.getServiceApi(BookApi.class)
                .updatePXReadRecord(bookId, chapterId)
                .compose(RxHelper.handleResult(String.class))
                .subscribe(rxObserver);
    }

    @Override
    public void getClassifyBookList(int page, String sex, String bookType, String major, String minor, String sort, CacheCallback<List<BookItemBean>> callback) {
        // Major and minor are overwritten with empty strings and the sort parameter is not
        // forwarded: a call with page 2 and major "x" requests page 2 with PAGE_SIZE 10, major ""
        // and the literal sort "default", whatever the caller passed.
        major = "";
        minor = "";
        BookApi bookApi = RetrofitApi.getServiceApi(BookApi.class);
        CacheCall<List<BookItemBean>> cacheCall = new CacheCall.Builder<List<BookItemBean>>(bookApi.getClassifyBookListCall(page, PAGE_SIZE, sex, bookType, major, minor, "default"))
                .cacheMode(CacheMode.REQUEST_ONLY_CACHE_CALLBACK).build();
        cacheCall.enqueue(callback);
    }

    @Override
    public void getManCategory(CacheCallback<CategoryByChannel> responseCallback) {
        BookApi bookApi = RetrofitApi.getServiceApi(BookApi.class);
        // getManCategory and getWomanCategory differ only in the endpoint, sharing the
        // CategoryByChannel type and REQUEST_ONLY_CACHE_CALLBACK mode.
        CacheCall<CategoryByChannel> cacheCall = new CacheCall.Builder<CategoryByChannel>(bookApi.getManCategory())
                .cacheMode(CacheMode.REQUEST_ONLY_CACHE_CALLBACK).build();
        cacheCall.enqueue(responseCallback);
    }

    @Override
    public void getWomanCategory(CacheCallback<CategoryByChannel> responseCallback) {
        BookApi bookApi = RetrofitApi.getServiceApi(BookApi.class);
        CacheCall<CategoryByChannel> cacheCall = new CacheCall.Builder<CategoryByChannel>(bookApi.getWomanCategory()).cacheMode(CacheMode.REQUEST_ONLY_CACHE_CALLBACK).build();
        cacheCall.enqueue(responseCallback);
    }

    @Override
    public Observable<List<BookItemBean>> getDailyRecommendBooks() {
        // Returned unsubscribed like deleteShelfBook, so nothing reaches a caller until it
        // subscribes.
        return RetrofitApi.getServiceApi(BookApi.class)
                .getDailyRecommendBooks()
                .compose(RxHelper.handleResult(null));
    }

    @Override
    public void getBannerList(int type, RxObserver<List<BannerBean>> defaultSubscription) {
        // The integer type goes straight to the endpoint; no range check is made here.
        RetrofitApi.getServiceApi(BookApi.class).
                getBannerList(type)
                .compose(RxHelper.handleResult(null)).subscribe(defaultSubscription);
    }

    @Override
    public void loadMoreTopLists(int page, String gender, CacheCallback<List<SearchTopBean>> callback) {
        BookApi bookApi = RetrofitApi.getServiceApi(BookApi.class);
        // Page and gender are passed as received, with no string conversion of the page.
        new CacheCall.Builder<List<SearchTopBean>>(bookApi.getSearchTopList(page, gender))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_NETWORK)
                .build()
                .enqueue(callback);
    }

    @Override
    public void loadPXSearchResult(int page, int pageSize, String keyword, RxObserver<SearchResultBean.CommonPageBean> observer) {
        // Page and size become strings while the keyword is passed as given; no check of the
        // keyword is made here.
        RetrofitApi.getServiceApi(BookApi.class)
                .searchPXBookByKeyword(String.valueOf(page), String.valueOf(pageSize), keyword)
                .compose(RxHelper.handleResult(null))
                .subscribe(observer);
    }

    @Override
    public void getBookGuideData(RxObserver<BookGuideBean> rxObserver) {
        RetrofitApi.getServiceApi(BookApi.class).getBookGuideData()
                .compose(RxHelper.handleResult(null))
                .subscribe(rxObserver);
    }

    @Override
    public void reportBookDetail(String id, RxObserver<Object> rxObserver) {
        // reportBookDetail and reportBranch share one shape and differ only in endpoint;
        // handleResult gets Object.class, so the observer receives an untyped result.
        RetrofitApi.getServiceApi(BookApi.class).reportBookDetail(id)
                .compose(RxHelper.handleResult(Object.class))
                .subscribe(rxObserver);
    }

    @Override
    public void reportBranch(String id, RxObserver<Object> rxObserver) {
        RetrofitApi.getServiceApi(BookApi.class).reportBranch(id)
                .compose(RxHelper.handleResult(Object.class))
                .subscribe(rxObserver);
    }

    @Override
    public void getHotRecommend(String channel, String businessType, boolean isShowPlus, String payInfo, CacheCallback<List<HotRecommendBean>> callback) {
        BookApi bookApi = RetrofitApi.getServiceApi(BookApi.class);
        // The fourth endpoint argument is the literal true rather than a caller value, after
        // channel, businessType and isShowPlus; payInfo follows it.
        new CacheCall.Builder<List<HotRecommendBean>>(
                bookApi.getHotRecommend(channel, businessType, isShowPlus, true, payInfo))
                .cacheMode(CacheMode.REQUEST_ONLY_CACHE_CALLBACK)
                .build()
                .enqueue(callback);
    }

    @Override
    public void getTodayReadRanking(String channel, String businessType, boolean isShowPlus, String payInfo, CacheCallback<List<HotRecommendBean>> callback) {
        BookApi bookApi = RetrofitApi.getServiceApi(BookApi.class);
        // Built exactly like getHotRecommend, including the fixed true argument, but against the
        // today-read ranking endpoint.
        new CacheCall.Builder<List<HotRecommendBean>>(
                bookApi.getTodayReadRanking(channel, businessType, isShowPlus, true, payInfo))
                .cacheMode(CacheMode.REQUEST_ONLY_CACHE_CALLBACK)
                .build()
                .enqueue(callback);
    }

    @Override
    public void getHotAndTodayRead(String sex, String limit, String payInfo, CacheCallback<HotAndReadRecommend> callback) {
        BookApi bookApi = RetrofitApi.getServiceApi(BookApi.class);
        // Returns one HotAndReadRecommend object instead of a list; sex, limit and payInfo are
        // forwarded in order.
        new CacheCall.Builder<HotAndReadRecommend>(
                bookApi.getHotAndTodayRead(sex, limit, payInfo))
                .cacheMode(CacheMode.REQUEST_ONLY_CACHE_CALLBACK)
                .build()
                .enqueue(callback);
    }

    @Override
    public void getAddRecommend(String mWhole, String limit, String payInfo, boolean isShowPlus, CacheCallback<List<HotRecommendBean>> callback) {
        BookApi bookApi = RetrofitApi.getServiceApi(BookApi.class);
        // The endpoint receives isShowPlus last, after payInfo, and no fixed true is added, unlike
        // getHotRecommend.
        new CacheCall
                .Builder<List<HotRecommendBean>>(bookApi
                .getAddRecommend(mWhole, limit, payInfo, isShowPlus))
                .cacheMode(CacheMode.REQUEST_ONLY_CACHE_CALLBACK)
                .build()
                .enqueue(callback);
    }

    @Override
    public void getOtherOnesRead(String sex, String limit, String payInfo, CacheCallback<List<HotRecommendBean>> callback) {
        BookApi bookApi = RetrofitApi.getServiceApi(BookApi.class);
        // Takes the same sex, limit and payInfo arguments as getHotAndTodayRead but delivers a
        // list of HotRecommendBean.
        new CacheCall.Builder<List<HotRecommendBean>>(
                bookApi.getOtherOnesRead(sex, limit, payInfo))
                .cacheMode(CacheMode.REQUEST_ONLY_CACHE_CALLBACK)
                .build()
                .enqueue(callback);
    }

    @Override
    public void getNewUserRec(String sex, RxObserver<List<HotRecommendBean>> observer) {
        // Sends the fixed string "6" as the second argument, so every call uses that value
        // whatever the caller wants.
        RetrofitApi.getServiceApi(BookApi.class)
                .getNewUserRec(sex, "6").compose(RxHelper.handleResult(null))
                .subscribe(observer);

    }

    @Override
    public void getMyBookRate(String id, RxObserver<BookRate> rxObserver) {
        // The id is forwarded unchanged and the observer receives a BookRate.
        RetrofitApi.getServiceApi(BookApi.class)
                .getMyBookRate(id)
                .compose(RxHelper.handleResult(null))
                .subscribe(rxObserver);
    }

    @Override
    public void getRecommend(String sex, String tags, boolean d, String limit, CacheCallback<List<HotRecommendBean>> callback) {
        BookApi bookApi = RetrofitApi.getServiceApi(BookApi.class);
        // The caller's d is sent third and the literal true fourth, ahead of limit.
        new CacheCall.Builder<List<HotRecommendBean>>(
                bookApi.getRecommend(sex, tags, d, true, limit))
                .cacheMode(CacheMode.REQUEST_ONLY_CACHE_CALLBACK)
                .build()
                .enqueue(callback);
    }

    @Override
    public void getPopularTags(String sex, CacheCallback<List<BookStoreTag.StateTag>> callback) {
        BookApi bookApi = RetrofitApi.getServiceApi(BookApi.class);
        // Only sex is sent; tags come back through a CacheCallback with
        // REQUEST_ONLY_CACHE_CALLBACK.
        new CacheCall.Builder<List<BookStoreTag.StateTag>>(
                bookApi.getPopularTags(sex))
                .cacheMode(CacheMode.REQUEST_ONLY_CACHE_CALLBACK)
                .build()
                .enqueue(callback);
    }
}
