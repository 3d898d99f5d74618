/*
 * Builds the book store tab's home page from four parallel requests, and serves the paged "more"
 * list and the banners to the view. loadTabStoreData zips the top recommendations, special
 * recommendations, normal recommendations and popular tags into one ordered list of typed
 * sections. Each source turns a repository callback into a single emitted item and emits an empty
 * value on failure, so one failed request does not stop the zip. The page counters addRecPage and
 * recommendPage are shared state: the zip combiner and loadMoreHighScoreBookList advance or reset
 * them, and the next request reads them.
 */
package com.belrivel.qbxsreader.bookstore.tab;

import cn.qmin.novel.R;

import com.belrivel.qbxsreader.bookshelf.data.bean.HotAndReadRecommend;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.belrivel.qbxsreader.bookstore.data.bean.BannerBean;
import com.belrivel.qbxsreader.bookstore.data.bean.BookStoreMainBean;
import com.belrivel.qbxsreader.bookstore.data.bean.BookStoreRecommend;
import com.belrivel.qbxsreader.bookstore.data.bean.BookStoreTag;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository;
import com.belrivel.qbxsreader.util.RecommendIdUtil;
import com.brisafen.base.BaseApplication;
import com.brisafen.support.mvp.AbstractBasePresenter;
import com.brisafen.support.net.cache.SimpleCacheCallback;
import com.brisafen.support.rxjava.RxObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TabBookStorePresenter extends AbstractBasePresenter<TabBookStoreContract.View> implements TabBookStoreContract.Presenter {

    /**
     * Created once by the factory in the constructor; every request in this presenter goes through
     * it.
     */
    private IBookRepository bookRepository;
    /**
     * Page asked for by the special recommendation request; starts at 1, goes up while the last
     * result says there is a next page, and falls back to 1 otherwise, so paging wraps to the
     * start.
     */
    private int addRecPage = 1;
    /**
     * Page of normal recommendations, shared by the home load and loadMoreHighScoreBookList. For
     * example, a home load of page 1 with items sets it to 2, and a load-more of page 2 that comes
     * back empty sets it to 1.
     */
    private int recommendPage = 1;
    /** The page's load under way, which the next load drops. */
    private Disposable storeLoad;

    /**
     * Lets the caller put the counter back, such as to 1, before the next load.
     */
    public  void setAddRecPage(int addRecPage) {
        this.addRecPage = addRecPage;
    }

    public void setRecommendPage(int recommendPage) {
        this.recommendPage = recommendPage;
    }

    public TabBookStorePresenter() {
        bookRepository = BookRepositoryFactory.newInstance();
    }

    /**
     * 加载书城首页数据
     */
    @Override
    public void loadTabStoreData(String channel) {
        // zip waits for one item from each of the four sources and hands them to the combiner in
        // this order. addRecPage and recommendPage are read here, when the call is made, so the
        // combiner's changes to them only affect the next load.
        Observable.zip(getRecommendTop(channel), getAddRecommendRead(addRecPage, RecommendIdUtil.getRecommendId(channel)),
                getRecommend(recommendPage,channel), getPopularTags(channel),
                (recommend, addRecommend, normalRec, papularTags) -> {
                    // The order of adds here is the order of the list handed to showPageView: hot,
                    // today's reads, tags, special, the divider title, then one row per normal
                    // recommendation.
                    List<BookStoreMainBean> data = new ArrayList<>();
                    //近期热门
                    data.add(new BookStoreMainBean(BookStoreMainBean.TYPE_RECOMMEND,
                            new BookStoreRecommend(BaseApplication.getStringWithActivity(R.string.tv_rec_hot),
                                    false, recommend.getFirstRecommend() == null ? new ArrayList<>() : recommend.getFirstRecommend())));
                    //今日都在看
                    data.add(new BookStoreMainBean(BookStoreMainBean.TYPE_BOOK_WEEK_BEST,
                            new BookStoreRecommend(BaseApplication.getStringWithActivity(R.string.tv_rec_read),
                                    false, recommend.getSecondRecommend() == null ? new ArrayList<>() : recommend.getSecondRecommend())));
                    //热门标签
                    data.add(new BookStoreMainBean(BookStoreMainBean.TYPE_POPULAR_TAGS,
                            new BookStoreTag(BaseApplication.getStringWithActivity(R.string.popular_tags),
                                    false, papularTags)));
                    //特别推荐
                    data.add(new BookStoreMainBean(BookStoreMainBean.TYPE_BOOK_YOU_LIKE
                            , new BookStoreRecommend(BaseApplication.getStringWithActivity(R.string.tv_special_rec),
                            false, addRecommend)));
                    //推荐标题
                    data.add(new BookStoreMainBean(BookStoreMainBean.TYPE_DIVIDE_TITLE,
                            new BookStoreRecommend(BaseApplication.getStringWithActivity(R.string.tv_rec_normarl),
                                    false, normalRec)));
                    //推荐列表
                    for (HotRecommendBean item : normalRec) {
                        // The divider title section above carries the whole normal list, while
                        // each of these rows carries a single item.
                        data.add(new BookStoreMainBean(BookStoreMainBean.TYPE_NETIZEN_RECOMMEND
                                , new BookStoreRecommend(BaseApplication.getStringWithActivity(R.string.tv_rec_normarl),
                                false, item)));
                    }
                    // Only the first item's next-page flag decides paging, and an empty list
                    // resets the counter. For example, if page 2 comes back and its first item
                    // says there is no next page, the next load asks for page 1 again.
                    if(addRecommend.size()>0&&addRecommend.get(0).isHaveNextPage()){
                        addRecPage++;
                    }else {
                        addRecPage = 1;
                    }
                    // Normal recommendations carry no next-page flag, so any page with items moves
                    // on by one and an empty page resets to 1.
                    if(normalRec.size()>0){
                        recommendPage++;
                    }else {
                        recommendPage = 1;
                    }
                    return data;
                }).subscribe(new RxObserver<List<BookStoreMainBean>>() {
            @Override
            protected void onSuccess(List<BookStoreMainBean> beans) {
                mView.dismissLoadingView();
                mView.showPageView(beans);
            }

            @Override
            public void onError(String error) {
                // The sources replace their own failures with empty values, so this path is
                // reached only by failures that get past them, such as one thrown in the combiner.
                mView.dismissLoadingView();
                mView.showMessage(error);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is kept by mRxManager so the request can be cancelled with the
                // presenter. The page's earlier load, if still waiting, is dropped: its answer (of
                // the channel shown before) could come after this load's cached one and replace it.
                if (storeLoad != null) storeLoad.dispose();
                storeLoad = d;
                mRxManager.add(d);
            }
        });
    }

    @Override
    public void loadMoreHighScoreBookList(int mRecommend, String channel) {
        // recommendPage is the same counter the home load moves. mRecommend takes the slot where
        // getRecommend below passes the page size "10", and the boolean here is false where the
        // home load passes true.
        bookRepository.getRecommend(String.valueOf(recommendPage)
                , String.valueOf(mRecommend), false,channel, new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
                    @Override
                    public void onSuccess(List<HotRecommendBean> recommendBeans) {
                        // This uses the same rule as the home load, so the two paths share one
                        // sequence: home load page 1 sets the counter to 2, and the next load-more
                        // fetches page 2 and sets it to 3.
                        if(recommendBeans.size()>0){
                            recommendPage++;
                        }else {
                            recommendPage = 1;
                        }
                        List<BookStoreMainBean> data = new ArrayList<>();
                        for (HotRecommendBean item : recommendBeans) {
                            data.add(new BookStoreMainBean(BookStoreMainBean.TYPE_NETIZEN_RECOMMEND
                                    , new BookStoreRecommend(BaseApplication.getStringWithActivity(R.string.recommend),
                                    false, item)));
                        }
                        mView.loadMoreHightSorceBookList(data);
                    }

                    @Override
                    public void onError(String error) {
                        mView.showMessage(error);
                        // On failure the view still gets an empty list, so its load-more handling
                        // runs as it does for an empty page.
                        mView.loadMoreHightSorceBookList(new ArrayList<>());
                    }
                });
    }

    @Override
    public void loadBannerData(int type) {
        // The subscription is added to mRxManager so it ends with the presenter. A failure leaves
        // the view untouched.
        bookRepository.getBannerList(type, new RxObserver<List<BannerBean>>() {
            @Override
            protected void onSuccess(List<BannerBean> bannerBeans) {
                mView.loadBannerSuccess(bannerBeans);
            }

            @Override
            public void onSubscribe(Disposable d) {
                mRxManager.add(d);
            }

            @Override
            public void onError(String message) {
                //load banner data failer we nothing to do
            }
        });
    }

    /**
     * 获取推荐前两个
     */
    private Observable<HotAndReadRecommend> getRecommendTop(String channel) {
        // Wraps the callback in an observable that emits once. A callback error emits an empty
        // HotAndReadRecommend, and a thrown error becomes one through onErrorReturnItem. The
        // combiner turns either list of that object into an empty list if it is null.
        return Observable.create((ObservableOnSubscribe<HotAndReadRecommend>) emitter ->
                bookRepository.getHotAndTodayRead(channel,
                        String.valueOf(8), String.valueOf(12), new SimpleCacheCallback<HotAndReadRecommend>(mCallManager, true) {
                    @Override
                    public void onSuccess(HotAndReadRecommend hotAndReadRecommend) {
                        emitter.onNext(hotAndReadRecommend);
                    }

                    @Override
                    public void onError(String error) {
                        emitter.onNext(new HotAndReadRecommend());
                    }
                }))
                .onErrorReturnItem(new HotAndReadRecommend());
    }

    private Observable<List<HotRecommendBean>> getAddRecommendRead(int recommendPage, String recommendId) {
        // Asks for six special recommendations on the given page. A failure emits an empty list,
        // and the combiner then resets addRecPage to 1.
        return Observable.create((ObservableOnSubscribe<List<HotRecommendBean>>) emitter ->
                bookRepository.getAddRecommend(String.valueOf(recommendPage), "6", recommendId, true,
                        new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
                            @Override
                            public void onSuccess(List<HotRecommendBean> hotRecommendBeans) {
                                emitter.onNext(hotRecommendBeans);
                            }

                            @Override
                            public void onError(String error) {
                                emitter.onNext(new ArrayList<>());
                            }
                        }))
                .onErrorReturnItem(new ArrayList<>());
    }

    /**
     * 获取推荐
     */
    private Observable<List<HotRecommendBean>> getRecommend(int page,String channel) {
        // Asks for ten normal recommendations on the given page, with the cache flag true. A
        // failure emits an empty list, and the combiner then resets recommendPage to 1.
        return Observable.create((ObservableOnSubscribe<List<HotRecommendBean>>) emitter ->
                bookRepository.getRecommend(String.valueOf(page), "10", true,channel
                        , new SimpleCacheCallback<List<HotRecommendBean>>(mCallManager, true) {
                            @Override
                            public void onSuccess(List<HotRecommendBean> hotRecommendBeans) {
                                emitter.onNext(hotRecommendBeans);
                            }

                            @Override
                            public void onError(String error) {
                                emitter.onNext(new ArrayList<>());
                            }
                        }))
                .onErrorReturnItem(new ArrayList<>());
    }

    /**
     * 获取热门标签
     */
    private Observable<List<BookStoreTag.StateTag>> getPopularTags(String channel) {
        // A failure here emits an empty tag list, so the tags section is still added, with no
        // tags.
        return Observable.create((ObservableOnSubscribe<List<BookStoreTag.StateTag>>) emitter ->
                bookRepository.getPopularTags(channel ,new SimpleCacheCallback<List<BookStoreTag.StateTag>>(mCallManager, true) {
                    @Override
                    public void onSuccess(List<BookStoreTag.StateTag> stateTags) {
                        emitter.onNext(stateTags);
                    }

                    @Override
                    public void onError(String error) {
                        emitter.onNext(new ArrayList<>());
                    }
                }))
                .onErrorReturnItem(new ArrayList<>());
    }
}
