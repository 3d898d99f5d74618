/*
 * Process-wide entry point: init creates one instance, stores the application (also handed to
 * NetworkUtils), and fires four server requests whose results fill the shared DomainCache:
 * transcoding domains, a decoded filter URL, forbidden domains and local search links. Afterwards
 * getInstanceSdk returns that instance, and its obtain methods forward book searches to
 * SearchSpider and catalogue, content and URL checks to NovelTranscoder. getInstanceSdk throws
 * until init has run, so init must come first.
 */
package com.xa.transcode;

import android.app.Application;

import com.xa.transcode.api.TranscodeApi;
import com.xa.transcode.bean.XADomain;
import com.xa.transcode.bean.XAFilterDomainJsBean;
import com.xa.transcode.cache.DomainCache;
import com.xa.transcode.network.ApiClient;
import com.xa.transcode.rx.ClassBoundTransformer;
import com.xa.transcode.rx.ResponseTransformer;
import com.xa.transcode.maintranscode.IBooksCatalogueCallback;
import com.xa.transcode.maintranscode.IBooksTransContentCallback;
import com.xa.transcode.maintranscode.IBooksTransUrlToNovelCallback;
import com.xa.transcode.maintranscode.NovelTranscoder;
import com.xa.transcode.spider.ISearchBookCompleteListaner;
import com.xa.transcode.spider.SearchSpider;
import com.xa.transcode.utils.NetworkUtils;
import com.xa.transcode.utils.TextDecoder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

public class XATSCodeSDK {
    public final static String DEBUG_TAG_XATS_SDK = "XATSCodeSDK------log : ";
    /**
     * volatile so the double-checked locking in init publishes a fully constructed instance to
     * other threads.
     */
    private static volatile XATSCodeSDK INSTANCE_SDK;
    private Application mApplication;
    private String mAppId;
    private XAExternalConfig config;

    public static void init(Application app, String appId) {
        init(app, appId, new XAExternalConfig.Builder().build());
    }

    /**
     * Only the first call has any effect; later calls, even with other arguments, are ignored
     * because the instance already exists.
     */
    public static void init(Application app, String appId, XAExternalConfig config) {
        if (INSTANCE_SDK == null) {
            //lock . dcl
            synchronized (XATSCodeSDK.class) {
                if (INSTANCE_SDK == null) {
                    // The field is assigned before doInit runs because doInit itself calls
                    // getInstanceSdk to read the config; swapping these two lines would make that
                    // call throw.
                    INSTANCE_SDK = new XATSCodeSDK(app, appId, config);
                    INSTANCE_SDK.doInit();
                }
            }
        }
    }

    public static XATSCodeSDK getInstanceSdk() {
        if (INSTANCE_SDK == null) {
            throw new IllegalStateException(DEBUG_TAG_XATS_SDK + "in application init sdk");
        }
        return INSTANCE_SDK;
    }

    private XATSCodeSDK(Application app, String appId, XAExternalConfig config) {
        this.setmApplication(app);
        this.setmAppId(appId);
        this.config = config;
    }

    /**
     * do somethings init
     * like initInstance network
     */
    private void doInit() {
        // Only null is rejected here; an empty app id passes this check.
        if (mAppId == null) {
            throw new IllegalArgumentException(DEBUG_TAG_XATS_SDK + "appid not null or empty");
        }
        // ApiClient is initialised before any createService call below.
        ApiClient.initInstance();

        // All four responses below write into this one shared cache, appending to its lists as
        // each onNext arrives.
        final DomainCache domainCache = DomainCache.Holder.getInstance();
        //请求转码域名  这边都是获取域名的操作
        ApiClient.createService(TranscodeApi.class).getTranscodingDomainName().compose(ResponseTransformer.parseResponse(String.class)).subscribe(new Observer<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<String> strings) {
                if (strings != null) {
                    int size = strings.size();
                    for (int i = 0; i < size; i++) {
                        String str = strings.get(i);
                        // The second argument counts down from size to 1 in list order, e.g. three
                        // domains get 3, 2, 1, so the first domain listed gets the largest value.
                        XADomain domain = new XADomain(str, size - i);
                        domainCache.transcodeDomains.add(domain);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        //请求域名过滤的url（filter_url）
        ApiClient.createService(TranscodeApi.class).getZmJson().compose(new ClassBoundTransformer(XAFilterDomainJsBean.class))
                .subscribe(new Observer<XAFilterDomainJsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XAFilterDomainJsBean xaFilterDomainJsBean) {
                        // Only the first ContentDataBean is used; a null or empty list leaves
                        // filterUrl unchanged.
                        List<XAFilterDomainJsBean.ContentDataBean> beanList = xaFilterDomainJsBean.getContentData();
                        if (beanList == null || beanList.size() == 0) {
                            return;
                        }
                        XAFilterDomainJsBean.ContentDataBean dataBean = beanList.get(0);
                        if (dataBean.getUrlJson() != null) {
                            // The urlJson value is passed through TextDecoder and the result
                            // stored as a String; a null urlJson leaves filterUrl unchanged.
                            domainCache.filterUrl = new String(TextDecoder.decode(dataBean.getUrlJson()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        ApiClient.createService(TranscodeApi.class).getForbiddenDomains().compose(ResponseTransformer.parseResponse(String.class)).subscribe(new Observer<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<String> strings) {
                if (strings != null) {
                    int size = strings.size();
                    for (int i = 0; i < size; i++) {
                        String str = strings.get(i);
                        // Same countdown as for transcode domains: the first of n forbidden
                        // domains gets n, the last gets 1.
                        XADomain domain = new XADomain(str, size - i);
                        domainCache.forbiddenDomains.add(domain);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        XAExternalConfig sdkConfig = XATSCodeSDK.getInstanceSdk().getConfig();
        // Falls back to a default config, whose size is 10, when init was given a null config; the
        // value is sent as the size query parameter.
        int localConfigSize = (sdkConfig != null ? sdkConfig : new XAExternalConfig.Builder().build()).getLocalConfigSize();

        ApiClient.createService(TranscodeApi.class).getLocalSearchLinks(localConfigSize).compose(ResponseTransformer.parseResponse(String.class))
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<String> strings) {
                        // A null list adds nothing; otherwise every link is appended in the order
                        // received.
                        if (strings != null) {
                            //本地搜索链接地址
                            domainCache.localSearchLinks.addAll(strings);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public Application getmApplication() {
        // Throws NullPointerException with the SDK tag when no application was set.
        Objects.requireNonNull(mApplication, DEBUG_TAG_XATS_SDK + "mApplication is null,should not null");
        return mApplication;
    }

    /**
     * Also hands the application to NetworkUtils, so its static field always matches this one.
     */
    public void setmApplication(Application mApplication) {
        this.mApplication = mApplication;
        NetworkUtils.application = mApplication;
    }

    /*get spider manager*/
    public SearchSpider getSpiderManager() {
        return SearchSpider.getInstance();
    }

    /*get trans code manager*/
    public NovelTranscoder getTransCodeManager() {
        Objects.requireNonNull(mApplication, DEBUG_TAG_XATS_SDK + "mApplication is null,should not null");
        return NovelTranscoder.getInstance(getmApplication());
    }

    /*get books rosters by key*/
    public void obtainBooksRoster(
            String key,
            int page,
            ISearchBookCompleteListaner collaner) {
        // Delegates to the SearchSpider singleton; results come back through the listener, not a
        // return value.
        getSpiderManager().search(
                key,
                page,
                collaner
        );
    }

    /*get books roster by  exactly sequence,default disDuplicated is false */
    public void obtainBooksRosterBySequence(String bookName, ISearchBookCompleteListaner collaner) {
        obtainBooksRosterBySequence(false, bookName, collaner);
    }

    /*get books roster by  exactly sequence*/
    public void obtainBooksRosterBySequence(boolean disDuplicated, String bookName, ISearchBookCompleteListaner collaner) {
        getSpiderManager().obtainBooksRosterBySequence(disDuplicated, bookName, collaner);
    }

    /*get books catalogue*/
    public void obtainBooksCatalogue(String url, IBooksCatalogueCallback callback) {
        // Each of these calls gets NovelTranscoder through getTransCodeManager, which needs the
        // application stored by init.
        getTransCodeManager().loadCatalogue(url, callback);
    }

    /* trans code link to  novel */
    public void obtainBooksCurrentCatalogueContent(String url, IBooksTransContentCallback callback) {
        getTransCodeManager().obtainBooksCurrentCatalogueContent(url, callback);
    }

    /*给一个确定的网址判断是否能够获取到novel*/
    public void tryToObtainAppointUrlToNovel(String url, IBooksTransUrlToNovelCallback collaner) {
        getTransCodeManager().tryToObtainAppointUrlToNovel(url, collaner);
    }

    public String getmAppId() {
        return mAppId;
    }

    public void setmAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    /**
     * sdk 初始化的配置
     */
    public XAExternalConfig getConfig() {
        return config;
    }

    /**
     * 是否是调试模式
     */
    public boolean isDebug() {
        // Returns false rather than throwing when init was given no config.
        return config != null && config.isDebug();
    }
}
