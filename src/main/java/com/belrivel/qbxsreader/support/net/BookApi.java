/*
 * Declares the Retrofit endpoints for books: banners, recommendations, rankings, search,
 * categories, the shelf and read history, details and chapters, and several reporting calls. Every
 * path starts with a slash, so each one resolves against the host root of the configured base URL
 * and ignores any path that base URL has. Every payload comes wrapped in BaseResponse or
 * ServerResponse. Methods returning Observable need an RxJava call adapter on the client; those
 * returning Call send nothing until execute or enqueue is called.
 */
package com.belrivel.qbxsreader.support.net;

import com.belrivel.pxreader.bean.BookGuideBean;
import com.belrivel.pxreader.bean.BookRate;
import com.belrivel.qbxsreader.bookshelf.data.SearchThink;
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
import com.belrivel.qbxsreader.entity.ReadChapterReq;
import com.brisafen.support.entity.BaseResponse;
import com.brisafen.support.net.cache.ServerResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Observable methods here are cold: nothing is sent until a subscription, and each new
 * subscription sends the request again. Call objects can run only once, so a retry needs clone().
 */
public interface BookApi {
    /**
     * The primitive int sex is always sent. String parameters elsewhere in this interface are
     * instead left out of the URL when null.
     */
    @GET("/api/list/banner")
    Observable<BaseResponse<List<BannerBean>>> getBannerList(@Query("sex") int sex);

    /**
     * @param isRandom 是否随机
     */
    @GET("/api/recommend/book/info/v2")
    Call<ServerResponse<List<HotRecommendBean>>> getAddRecommend(@Query("page") String page,
                                                                 @Query("size") String size,
                                                                 @Query("recommendId") String recommendId,
                                                                 @Query("isRandom") boolean isRandom);

    /**
     * Retrofit URL-encodes keyWord, so spaces and non-ASCII search text can be passed as typed;
     * size is a String sent as given.
     */
    @GET("/api/search/copyright/novel/think")
    Observable<BaseResponse<List<SearchThink>>> getSearchThinkList(@Query("size") String size,
                                                                   @Query("keyWord") String keyword);

    /**
     * A paged search whose result is a single page object rather than a bare list; page and size
     * are strings passed through unchanged.
     */
    @GET("/api/search/copyright/novel/v2")
    Observable<BaseResponse<SearchResultBean.CommonPageBean>> searchPXBookByKeyword(@Query("page") String page,
                                                                                    @Query("size") String size,
                                                                                    @Query("keyWord") String keyWord);

    /**
     * @param name 0 阅读榜  1 收藏 2书架
     */
    @GET("/api/px/api/ranking/list")
    Call<ServerResponse<List<SearchTopBean>>> getSearchTopList(@Query("size") int size,
                                                               @Query("name") String name);

    /**
     * Returns a Call rather than an Observable, so the caller chooses between a blocking execute
     * off the main thread and enqueue with a callback.
     */
    @GET("/api/recommend/book/case")
    Call<ServerResponse<List<BookShelfItem.ListBean>>> getShelfBookListWithRecommend(
            @Query("page") String page,
            @Query("size") String size
    );

    /**
     * A paged read-history request; passing null for page or size leaves that parameter out of the
     * URL.
     */
    @GET("/api/list/read/record")
    Observable<BaseResponse<ReadHistory>> getPXReadHistory(@Query("page") String page,
                                                           @Query("size") String size);

    /**
     * Details for one book come back as a single object; the request goes out only when the Call
     * is executed or enqueued.
     */
    @GET("/api/book/details")
    Call<ServerResponse<BookDetailInfo>> getBookInfo(@Query("bookId") String bookId);

    /**
     * Chapters are paged by the page string alone; no size is sent, so the length of each page is
     * set entirely by the server.
     */
    @GET("/api/list/chapter")
    Call<ServerResponse<ChapterBean>> getChapterListsCall(
            @Query("bookId") String bookId,
            @Query("page") String page);

    /**
     * Takes no parameters; the channel is fixed by the path, and the matching call for the other
     * channel below shares this response type.
     */
    @GET("/api/category/man")
    Call<ServerResponse<CategoryByChannel>> getManCategory();

    /**
     * Shares CategoryByChannel with getManCategory, so the same parsing and display path can
     * handle both channels.
     */
    @GET("/api/category/woman")
    Call<ServerResponse<CategoryByChannel>> getWomanCategory();


    /**
     * Unlike most paged calls here, page and size are ints and are always sent; the filter strings
     * are optional and drop out of the query when null.
     */
    @GET("/api/px/book/list/query/v2")
    Call<ServerResponse<List<BookItemBean>>> getClassifyBookListCall(@Query("page") int page,
                                                                     @Query("size") int size,
                                                                     @Query("categoryId") String categoryId,
                                                                     @Query("channel") String readChannel,
                                                                     @Query("isFinish") String isFinish,
                                                                     @Query("wordsScope") String wordsScope,
                                                                     @Query("sortRule") String sortRule);

   /**
    * One channel string selects the tags, and the list holds the nested BookStoreTag.StateTag
    * type.
    */
   @GET("/api/mall/hot/tags")
    Call<ServerResponse<List<BookStoreTag.StateTag>>> getPopularTags(@Query("channel") String channel);

    /*
    *加入书架
    * */
    @POST("/api/add/bookcase")
    Observable<BaseResponse<Object>> addToShelf(@Body RequestBody body);
    /*
    *删除书架
    * */
    @FormUrlEncoded
    @POST("/api/delete/bookcase")
    Observable<BaseResponse<String>> deleteShelfBooks(@Field("bookIds") String ids);

    /*
     *删除阅读记录
     * */
    @FormUrlEncoded
    @POST("/api/delete/read/record")
    Observable<BaseResponse<Object>> deleteReadHistory(@Field("bookIds") String ids);

    /**
     * Sends ip and iso as query parameters of a GET, so both values appear in the request URL
     * rather than in a body.
     */
    @GET("/api/report/machine/info")
    Observable<BaseResponse<Object>> reportIpIso(@Query("ip") String ip,
                                                 @Query("iso") String iso);


    /**
     * 标准推荐
     *
     * @param page   页数
     * @param size   一页显示多少数据
     * @param isRamd 是否需要随机
     * @param new_   是否为新版本
     */
    @GET("/api/book/city/recommend")
    Call<ServerResponse<List<HotRecommendBean>>> getRecommend(@Query("page") String page,
                                                              @Query("size") String size,
                                                              @Query("firstpageneedramdom") boolean isRamd,
                                                              @Query("isnewfunction") boolean new_,
                                                              @Query("channel") String channel);

    /*
       热门推荐
     * @param page   页数
     * @param size   一页显示多少数据
     * @param isRamd 是否需要随机
     * @param new_   是否为新版本*/
    @GET("/api/book/city/hot")
    Call<ServerResponse<List<HotRecommendBean>>> getHotRecommend(@Query("page") String page,
                                                                 @Query("size") String size,
                                                                 @Query("firstpageneedramdom") boolean isRamd,
                                                                 @Query("isnewfunction") boolean new_,
                                                                 @Query("channel") String channel);


    /*
     *今日阅读榜
     * @param page   页数
     * @param size   一页显示多少数据
     * @param isRamd 是否需要随机
     * @param new_   是否为新版本
     * */
    @GET("/api/book/city/read/ranking")
    Call<ServerResponse<List<HotRecommendBean>>> getTodayReadRanking(@Query("page") String page,
                                                                     @Query("size") String size,
                                                                     @Query("firstpageneedramdom") boolean isRamd,
                                                                     @Query("isnewfunction") boolean new_,
                                                                     @Query("channel") String channel);

    //大家都在看
    @GET("/api/everyone/watch")
    Call<ServerResponse<List<HotRecommendBean>>> getOtherOnesRead(@Query("page") String page,
                                                                  @Query("size") String size,
                                                                  @Query("bookId") String bookId);

    /*
     *今日热推
     * */
    @GET("/api/book/mail/recommend")
    Call<ServerResponse<HotAndReadRecommend>> getHotAndTodayRead(
            @Query("channel") String channel,
            @Query("module1_size") String module1_size,
            @Query("module2_size") String module2_size
    );

    //新用户推荐
    @GET("/api/new/user/read")
    Observable<BaseResponse<List<HotRecommendBean>>> getNewUserRec(
            @Query("bookId") String bookId,
            @Query("size") String size
    );

    //提交阅读 章节/ 书籍
    @POST("/api/user/read/data/report")
    Observable<BaseResponse<Object>> reportReadChapterCount(@Body ReadChapterReq body);

    /**
     * Takes no arguments and returns a single BookGuideBean rather than a list.
     */
    @GET("/api/channel/book/config/brief")
    Observable<BaseResponse<BookGuideBean>> getBookGuideData();

    /**
     * Saves the reading position with a GET: bookId and chapterId go in the query string, and the
     * reply carries a String payload.
     */
    @GET("/api/save/read/record")
    Observable<BaseResponse<String>> updatePXReadRecord(
            @Query("bookId") String bookId,
            @Query("chapterId") String chapterId
    );

    //每日一荐
    @GET("/api/daily/book/recommended")
    Observable<BaseResponse<List<BookItemBean>>> getDailyRecommendBooks();

    /*
* 上报书籍点击日志
* */
    @GET("/pub/book/detail/click/report")
    Observable<BaseResponse<Object>> reportBookDetail(@Query("bookId") String bookId);

    /*
     * 上报书籍支线点击日志
     * */
    @GET("/pub/branch/click/report")
    Observable<BaseResponse<Object>> reportBranch(@Query("bookId") String bookId);


    /*
     * 我的评分
     * @param bookId:书籍id
     */
    @GET("/api/book/user/comment/me")
    Observable<BaseResponse<BookRate>> getMyBookRate(@Query("bookId") String bookId);


    //热门搜索词
    @GET("/api/list/hot/words")
    Observable<BaseResponse<List<String>>> getHotKeyword();

}
