package com.belrivel.pxreader;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import cn.dalletia.read.sdk.ReadNovelCallBack;
import cn.dalletia.read.sdk.ReadNovelConfig;
import cn.dalletia.read.sdk.ReadNovelSdk;
import cn.dalletia.read.sdk.callback.FinishReadActivityEvent;
import cn.dalletia.read.sdk.callback.ReadChapterCountReportEvent;
import cn.dalletia.read.sdk.callback.ReadEvent;
import cn.dalletia.read.sdk.callback.ReadEventType;
import cn.dalletia.read.sdk.callback.ReadLastChapterEvent;
import cn.dalletia.read.sdk.callback.ReadTrackEvent;
import cn.dalletia.read.sdk.data.AppDbKt;
import cn.dalletia.read.sdk.data.enties.Book;
import cn.dalletia.read.sdk.page.entities.TextChapter;
import cn.dalletia.read.sdk.ui.ReadBookManager;
import cn.qmin.novel.R;

import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig.AdPositionLocalKey;
import com.belrivel.adsdk.support.entity.AdPlatformBean;
import com.belrivel.adsdk.support.entity.AdPositionWrapperBean;
import com.belrivel.mcabtest.MCABTestManager;
import com.belrivel.pxreader.activity.viewmodel.BookRateTempUtil;
import com.belrivel.pxreader.bean.BookAddShelfBean;
import com.belrivel.pxreader.fragment.rate.BookRateDialogFragment;
import com.belrivel.pxreader.google.reward.RewardAdHelper;
import com.belrivel.pxreader.google.splash.GoogleSplashAdManager;
import com.belrivel.pxreader.manager.GlobalInterstitialAdManager;
import com.belrivel.pxreader.manager.QbxsBookCacheManager;
import com.belrivel.pxreader.push.FcmPushManager;
import com.belrivel.qbxsreader.api.BookApiUtil;
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookshelf.data.ChapterProgressNameEvent;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.download.fragment.DownloadSelectDialogFragment;
import com.belrivel.qbxsreader.entity.ReadChapterReq;
import com.belrivel.qbxsreader.support.event.ShowAppRateEvent;
import com.belrivel.qbxsreader.support.event.UpdateBookShelfListEvent;
import com.belrivel.qbxsreader.support.manager.DataCacheManager;
import com.belrivel.qbxsreader.support.manager.UserManager;
import com.belrivel.qbxsreader.support.net.BookApi;
import com.belrivel.qbxsreader.support.net.SystemApi;
import com.brisafen.base.BaseApplication;
import com.brisafen.support.entity.ApiResponse;
import com.brisafen.support.net.RetrofitApi;
import com.brisafen.support.rxjava.RxHelper;
import com.brisafen.support.rxjava.RxObserver;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.utils.SPUtil;
import com.brisafen.support.utils.ToastUtil;
import com.dalletia.base.utils.ContextKeep;
import com.dalletia.baseurlreplace.BaseUrlReplaceSdk;
import com.dalletia.baseurlreplace.callback.OnBaseUrlReplaceCallback;
import com.xa.transcode.XATSCodeSDK;
import com.xa.transcode.bean.XATransCodeBookEntity;
import com.xa.transcode.spider.ISearchBookCompleteListaner;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.branch.referral.Branch;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The app's Application. On create it opens the local storage and the signed-in user every screen
 * reads, the Branch session the screens' deep links come through and the hosts' base URLs;
 * {@link #init(Context)}, called by the splash once the user agreed to the privacy terms, starts
 * what talks to the servers and shows ads.
 */
public class App extends BaseApplication {

    /**
     * The setting that points every host of the app at a stand-in server: a system property holding
     * the server's base URL. Unset, the hosts keep the addresses the code gives.
     */
    public static final String STAND_IN_SERVER = "novel.standin.url";

    /** The base URL the app's own API is written for (ThemeAbsReq, RetrofitApi). */
    private static final String FORMAL_BASE_URL = "https://api.books.example/";

    /** The push token, once the push service has given one ("" until then). */
    public static String pushToken = "";

    /** The application init last ran for: once per process on a device. */
    private static Context sInitialized;

    @Override
    public void onCreate() {
        super.onCreate();
        ContextKeep.init(this);
        DataCacheManager.getInstance().init(this);
        RetrofitApi.setUserManager(UserManager.getInstance());
        Branch.getAutoInstance(this);
        useHosts(this);
    }

    /**
     * Sets up the base-URL replacement for the app's formal base URL and, when the setting
     * {@link #STAND_IN_SERVER} names a server, sends every host there: the app's REST API (both
     * request stacks), the A/B config service, the TTS server and the object storage.
     */
    public static void useHosts(Context context) {
        BaseUrlReplaceSdk.getInstance().init(context, new OnBaseUrlReplaceCallback() {
            @Override
            public String getCustomFormalBaseUrl() {
                return FORMAL_BASE_URL;
            }

            @Override
            public void onBaseUrlReplace(String baseUrl) {
            }
        });
        String url = System.getProperty(STAND_IN_SERVER);
        if (TextUtils.isEmpty(url)) return;
        RetrofitApi.setBaseUrl(url);
        BaseUrlReplaceSdk.getInstance().replace(url);
        MCABTestManager.init(url);
        System.setProperty("tts.server", url);
        // The object storage (avatars) is reached through the stand-in's JVM proxy.
        System.setProperty("oss.endpoint", "http://oss.example");
    }

    /** Starts the remote settings (A/B values, region), the ads, the reader and push, once. */
    public static void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (sInitialized == app) return;
        sInitialized = app;
        QbxsBookCacheManager.getInstance().init(app);
        BelrivelAdManager.instance().init(app, adConfig());
        String session = UserManager.getInstance().getSession();
        ReadNovelSdk.INSTANCE.getInstance().init(new ReadNovelConfig(session == null ? "" : session));
        ReadNovelSdk.INSTANCE.getInstance().registerListener(new ReaderCallBack());
        GlobalInterstitialAdManager.getInstance().init(app);
        GoogleSplashAdManager.Companion.get().init(app);
        FcmPushManager.Companion.init();
    }

    /**
     * The ad platforms and positions: TopOn for every position (reward 0 in the reader, reward 1 for
     * coins and ad-free time, the interstitial, the banner and the reader's feed ad). The app's real
     * ids are not in the sources: these are placeholders.
     */
    private static AdConfig adConfig() {
        Map<AdPositionLocalKey, AdPositionWrapperBean> positions = new HashMap<>();
        positions.put(new AdPositionLocalKey(AdPositionLocalKey.REWARD, 0), topOn("YOUR_TOPON_READER_REWARD_PLACEMENT_ID"));
        positions.put(new AdPositionLocalKey(AdPositionLocalKey.REWARD, 1), topOn("YOUR_TOPON_DOWNLOAD_REWARD_PLACEMENT_ID"));
        positions.put(new AdPositionLocalKey(AdPositionLocalKey.INTERSTITIAL, 0), topOn("YOUR_TOPON_INTERSTITIAL_PLACEMENT_ID"));
        positions.put(new AdPositionLocalKey(AdPositionLocalKey.BANNER, 0), topOn("YOUR_TOPON_BANNER_PLACEMENT_ID"));
        positions.put(new AdPositionLocalKey(AdPositionLocalKey.INFORMATION, 0), topOn("YOUR_TOPON_FEED_PLACEMENT_ID"));
        return new AdConfig.Builder()
                .setAppKey("YOUR_TOPON_APP_KEY")
                .adLocalPlatformConfig(new AdLocalPlatformConfig(
                        Collections.singletonList(new AdPlatformBean("topon", "YOUR_TOPON_APP_ID")), positions))
                .build();
    }

    private static AdPositionWrapperBean topOn(String placementId) {
        LinkedHashMap<String, String> posIds = new LinkedHashMap<>();
        posIds.put("topon", placementId);
        return new AdPositionWrapperBean(posIds);
    }

    /** Reports that a Branch link opened the detail of book {@code bookId}. */
    public static void reportDetail(String bookId) {
        BookRepositoryFactory.newInstance().reportBranch(bookId, new RxObserver<>());
    }

    /**
     * What the reader asks of the app: its ad switches and intervals, its download dialog for the
     * server's books (numeric ids), and for the reader's events its shelf, book detail, tracking,
     * reading reports, recent-read bars, book rating and rate-us, reward videos and other sources.
     */
    static class ReaderCallBack extends ReadNovelCallBack {

        /** The ad-free time one reward video earns ("Read without ads"); the sources give no figure. */
        private static final long AD_FREE_MILLIS = 30 * 60_000L;

        /** Whether the reader closing now reopens from another site (not a close that asks for a rating). */
        private boolean switchingSource;

        @Override
        public boolean isLoadAd() {
            return QbxsBookCacheManager.getInstance().isNeedAd();
        }

        @Override
        public int adIntervalPage() {
            return QbxsBookCacheManager.getInstance().getAdIntervalPage();
        }

        @Override
        public boolean showCustomDownloadChapterDialog(FragmentActivity activity, String bookUrl, int currChapterIndex, boolean isDarkMode) {
            if (!TextUtils.isDigitsOnly(bookUrl)) return false;
            DownloadSelectDialogFragment.Companion.getInstance(bookUrl, currChapterIndex)
                    .show(activity.getSupportFragmentManager(), "DownloadSelectDialogFragment");
            return true;
        }

        @Override
        public void onEvent(ReadEvent event) {
            Book book = ReadBookManager.INSTANCE.getBook();
            TextChapter chapter = ReadBookManager.INSTANCE.getCurTextChapter();
            boolean serverBook = book != null && TextUtils.isDigitsOnly(book.getBookUrl());
            switch (event.getType()) {
                case ReadEventType.ADD_SHELF:
                    if (book != null) addToShelf(book.getBookUrl());
                    break;
                case ReadEventType.GO_BOOK_DETAIL:
                    if (book != null) BookDetailActivity.start(getAppContext(), book.getBookUrl(), "reader");
                    break;
                case ReadEventType.READ_TRACK_EVENT:
                    ReadTrackEvent track = (ReadTrackEvent) event;
                    AppEventTrack.track(track.getName(), track.getParams() == null ? null : new HashMap<String, Object>(track.getParams()));
                    break;
                case ReadEventType.READ_CHAPTER_COUNT_REPORT:
                    if (serverBook && chapter != null) reportReading(book.getBookUrl(), ((ReadChapterCountReportEvent) event).getChapterIdList(), chapter.getUrl());
                    break;
                case ReadEventType.FINISH_READ:
                    RetrofitApi.getServiceApi(SystemApi.class).reportReadDuration((int) (((FinishReadActivityEvent) event).getReadTime() / 1000))
                            .compose(RxHelper.handleResult(null)).subscribe(new RxObserver<>());
                    if (book != null && book.getBookUrl().equals(SPUtil.getRecentReadBookId())) {
                        SPUtil.setRecentReadBookChapterName(book.getDurChapterTitle());
                        // the main screen resumed before the reader's end: its recent-read bars take the chapter now
                        EventBus.getDefault().post(new ChapterProgressNameEvent(book.getDurChapterTitle(), (book.getDurChapterIndex() + 1) * 100.0 / book.getTotalChapterNum()));
                    }
                    if (!switchingSource) EventBus.getDefault().post(new ShowAppRateEvent());
                    switchingSource = false;
                    break;
                case ReadEventType.READ_LAST_CHAPTER:
                    FragmentManager fragments = ((FragmentActivity) ((ReadLastChapterEvent) event).getActivity()).getSupportFragmentManager();
                    if (serverBook && fragments.findFragmentByTag("BookRateDialogFragment") == null) {
                        // the user's current rating, whichever screen set it, handed over before the sheet opens as the detail does
                        BookRateTempUtil.Companion.getTempBookRate(book.getBookUrl(), () -> {
                            if (!fragments.isStateSaved() && fragments.findFragmentByTag("BookRateDialogFragment") == null) {
                                BookRateDialogFragment.Companion.getInstance(book.getBookUrl(), 0f).showNow(fragments, "BookRateDialogFragment");
                            }
                        });
                    }
                    break;
                case ReadEventType.REWARD_AD_IS_COMPLETE:
                    // "Watch a video to unlock": the video unlocks the chapter shown, without coins
                    if (chapter != null && chapter.isLocked()) {
                        ReadBookManager.INSTANCE.unlockChapter(chapter.getPosition(), "video", msg -> {
                            if (msg != null) ToastUtil.show(msg);
                            return Unit.INSTANCE;
                        });
                    }
                    break;
                case ReadEventType.READ_EARN_REWARDS_EVENT:
                case ReadEventType.READ_NEED_RECHARGE:
                    rewardVideo(this::earnCoins);
                    break;
                case ReadEventType.CLICK_HOME_FREE_FLOATING:
                    rewardVideo(() -> {
                        QbxsBookCacheManager.getInstance().saveToAddAdCanLoadTime(AD_FREE_MILLIS);
                        ReadBookManager.INSTANCE.loadContent(false, true, true);
                    });
                    break;
                case ReadEventType.READ_SWITCH_SOURCE:
                    if (book != null) switchSource(book);
                    break;
                default:
                    break;
            }
        }

        /**
         * The chapters read through (their count, and each one), then the chapter the reader is at,
         * in turn: the last report is where the history and the shelf's progress stand, and the
         * shelf loads again.
         */
        private void reportReading(String bookId, List<String> chapterIds, String chapterId) {
            List<Observable<?>> reports = new ArrayList<>();
            reports.add(RetrofitApi.getServiceApi(BookApi.class).reportReadChapterCount(new ReadChapterReq(bookId, new ArrayList<>(chapterIds))));
            for (String id : chapterIds) reports.add(RetrofitApi.getServiceApi(SystemApi.class).reportReadChapters(Integer.parseInt(bookId), Integer.parseInt(id)));
            Observable.concat(reports).ignoreElements().onErrorComplete().subscribeOn(Schedulers.io())
                    .subscribe(() -> BookRepositoryFactory.newInstance().updatePXReadRecord(bookId, chapterId, new RxObserver<String>() {
                        @Override
                        protected void onSuccess(String s) {
                            EventBus.getDefault().post(new UpdateBookShelfListEvent());
                        }
                    }));
        }

        /** The reward video's coins, through the app's reward call as the download sheet's video earns them. */
        @SuppressWarnings("unchecked")
        private void earnCoins() {
            Observable.fromCallable(() -> (ApiResponse<Integer>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                            (scope, c) -> BookApiUtil.INSTANCE.getRetrofitApi().watchRewardGetGcoin((Continuation) c)))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    // past the day's videos the call is refused: its message shows, as the download sheet's video shows it
                    .subscribe(answer -> {
                        if (!answer.isSuccess()) ToastUtil.show(answer.msg());
                    }, e -> ToastUtil.show(e.getMessage()));
        }

        /**
         * A reward video over the reader (the coins' position, shown whatever the ad switches say);
         * reward runs once it is earned.
         */
        private void rewardVideo(Runnable reward) {
            if (!(ReadBookManager.INSTANCE.getCallBack() instanceof FragmentActivity)) return;
            FragmentActivity reader = (FragmentActivity) ReadBookManager.INSTANCE.getCallBack();
            new RewardAdHelper.Builder().activity(reader).lifecycle(reader.getLifecycle()).adIndex(1).forceNeedAd(true)
                    .callback(new RewardAdHelper.OnRewardAdCallback() {
                        @Override
                        public void onReward(boolean preload) {
                            reward.run();
                        }
                    }).build().loadRewardAd();
        }

        /**
         * The other sites the scraping SDK finds the book on by its exact name, in a plain list (none,
         * or the search failing, says there is no data); the chosen one is stored with that name at the
         * chapter read here and opens in a new reader once this one is gone (its end forgets the open book).
         */
        private void switchSource(Book book) {
            XATSCodeSDK.getInstanceSdk().obtainBooksRosterBySequence(book.getName(), new ISearchBookCompleteListaner() {
                @Override
                public void onSuccessSearch(List<XATransCodeBookEntity> books) {
                    List<String> urls = new ArrayList<>();
                    for (XATransCodeBookEntity found : books) if (!found.getUrl().equals(book.getBookUrl())) urls.add(found.getUrl());
                    if (!(ReadBookManager.INSTANCE.getCallBack() instanceof FragmentActivity)) return;
                    FragmentActivity reader = (FragmentActivity) ReadBookManager.INSTANCE.getCallBack();
                    if (reader.isFinishing()) return;
                    if (urls.isEmpty()) {
                        ToastUtil.show(R.string.api_request_no_data);
                        return;
                    }
                    new AlertDialog.Builder(reader).setTitle(R.string.sdk_novel_switch_source).setItems(urls.toArray(new String[0]), (dialog, which) -> {
                        Book other = new Book();
                        other.setBookUrl(urls.get(which));
                        other.setName(book.getName());
                        other.setDurChapterIndex(ReadBookManager.INSTANCE.getDurChapterIndex());
                        AppDbKt.getAppDb().getBookDao().insert(other);
                        reader.getLifecycle().addObserver((LifecycleEventObserver) (owner, e) -> {
                            if (e == Lifecycle.Event.ON_DESTROY) ReadNovelSdk.INSTANCE.getInstance().openTransCodeBook(reader, urls.get(which));
                        });
                        switchingSource = true;
                        reader.finish();
                    }).show();
                }

                @Override
                public void onErrorSearch(Throwable throwable) {
                    ToastUtil.show(R.string.api_request_no_data);
                }
            });
        }

        private void addToShelf(String bookId) {
            BookRepositoryFactory.newInstance().addToShelfs(Arrays.asList(new BookAddShelfBean(bookId)), new RxObserver<Object>() {
                @Override
                protected void onSuccess(Object o) {
                    ToastUtil.show(getAppContext().getString(R.string.add_to_shelf_success));
                    ReadNovelSdk.INSTANCE.getInstance().addShelfSuccess();
                    EventBus.getDefault().post(new UpdateBookShelfListEvent());
                }
            });
        }
    }
}
