/*
 * Gathers book search results from four sources and merges them into one deduplicated list for a
 * listener. The first source picks random site rules, keeps the three with the lowest measured
 * cost and scrapes them on an IO thread. The second loads a search-engine results page in a shared
 * WebView and runs an injected script on it. The third and fourth are two backend API searches.
 * The singleton shares its WebView, rule-instance cache and engine URL tables across calls, and a
 * separate roster search runs a RosterSearchTask over all rule classes.
 */
package com.xa.transcode.spider;

import android.net.Uri;
import android.util.ArrayMap;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xa.transcode.XATSCodeSDK;
import com.xa.transcode.api.TranscodeApi;
import com.xa.transcode.bean.XASearchResultBean;
import com.xa.transcode.bean.XATransCodeBookEntity;
import com.xa.transcode.cache.DomainCache;
import com.xa.transcode.network.ApiClient;
import com.xa.transcode.rx.ResponseTransformer;
import com.xa.transcode.spider.model.ContentCallback;
import com.xa.transcode.spider.model.SearchResult;
import com.xa.transcode.spider.util.AppLog;
import com.xa.transcode.spider.util.RequestInitializer;
import com.xa.transcode.spider.rule.BiqugeInfoSpiderRule;
import com.xa.transcode.spider.rule.BiqugeSpiderRule;
import com.xa.transcode.spider.rule.BiqusosoSpiderRule;
import com.xa.transcode.spider.rule.BxwxSpiderRule;
import com.xa.transcode.spider.rule.CitsSpiderRule;
import com.xa.transcode.spider.rule.DdxsSpiderRule;
import com.xa.transcode.spider.rule.Du1Du1SpiderRule;
import com.xa.transcode.spider.rule.FourNovelSpiderRule;
import com.xa.transcode.spider.rule.ISpiderRule;
import com.xa.transcode.spider.rule.IxsSpiderRule;
import com.xa.transcode.spider.rule.SilukSpiderRule;
import com.xa.transcode.spider.rule.TcxswSpiderRule;
import com.xa.transcode.spider.rule.TlSpiderRule;
import com.xa.transcode.spider.rule.WsgSpiderRule;
import com.xa.transcode.spider.rule.XBiqugeSpiderRule;
import com.xa.transcode.spider.rule.XBqglaSpiderRule;
import com.xa.transcode.spider.rule.XQingdouSpiderRule;
import com.xa.transcode.spider.rule.YiRuanSpiderRule;
import com.xa.transcode.utils.GsonManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SearchSpider {

    /**
     * Created lazily by getInstance; all searches share this one object and its WebView.
     */
    private static SearchSpider instance;

    /**
     * Replaced by each call to obtainBooksRosterBySequence, so it refers to the most recent roster
     * task.
     */
    public RosterSearchTask config;

    /**
     * Holds one instance per rule class, shared by searchRandomRules and getRulesFromConfig, so a
     * class picked again yields the same object and set membership treats it as a duplicate.
     */
    private Map<Class, ISpiderRule> ruleCache = new ArrayMap<>();

    private Random random = new Random();

    /**
     * Maps an engine id to a results-page URL whose single %s receives the URL-encoded keyword.
     */
    public Map<Integer, String> searchUrlTemplates = new HashMap<>();
    private Map<Integer, String> searchEngineNames = new HashMap<>();

    /**
     * Keyed by the template string itself, so a lookup succeeds only with the exact string stored
     * in searchUrlTemplates; the value is the short name handed to the injected getSupportUrl
     * script.
     */
    Map<String, String> engineNameByUrl = new HashMap<>();

    private Gson gson = new Gson();

    /**
     * 当前是否正在搜索
     */
    private boolean searching = false;

    /**
     * Candidate pool for the random selection in searchRandomRules and the class list given to
     * RosterSearchTask.
     */
    public final Class[] spiderRuleClasses;

    {
        spiderRuleClasses = new Class[]{
                BiqugeInfoSpiderRule.class,
                BiqugeSpiderRule.class,
                BxwxSpiderRule.class,
                DdxsSpiderRule.class,
                Du1Du1SpiderRule.class,
                FourNovelSpiderRule.class,
                IxsSpiderRule.class,
                TcxswSpiderRule.class,
                TlSpiderRule.class,
                WsgSpiderRule.class,
                SilukSpiderRule.class,
                XBiqugeSpiderRule.class,
                XBqglaSpiderRule.class,
                XQingdouSpiderRule.class,
                YiRuanSpiderRule.class,
                CitsSpiderRule.class,
                BiqusosoSpiderRule.class
        };
    }

    /**
     * Private so instances come only from getInstance.
     */
    private SearchSpider() {
        // 先试着创建一次 WebView，失败时只打印异常
        try {
            new WebView(XATSCodeSDK.getInstanceSdk().getmApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // JavaScript must be on, because engineBookObs runs the filter script in this WebView with
        // evaluateJavascript.
        webView = new WebView(XATSCodeSDK.getInstanceSdk().getmApplication());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        searchUrlTemplates.put(10010, "https://m.sm.cn/s?q=%s"); //神马
        searchUrlTemplates.put(10012, "https://www.so.com/s?ie=utf-8&fr=none&src=360sou_newhome&q=%s"); //360
        searchUrlTemplates.put(10011, "https://www.baidu.com/s?ie=utf-8&wd=%s"); //百度
        searchUrlTemplates.put(10013, "https://so.toutiao.com/search/?keyword=%s&pd=synthesis&source=input&original_source=&in_ogs="); // 今日头条
        searchUrlTemplates.put(10014, "https://cn.bing.com/search?FORM=QBRE&sp=1&q=%s"); // 必应
        searchUrlTemplates.put(10015, "https://m.sogou.com/web/searchList.jsp?keyword=%s"); // 搜狗

        // Reverse lookup from template to engine name; it must come after the templates are
        // filled, since it reads them back.
        engineNameByUrl.put(searchUrlTemplates.get(10010), "sm");
        engineNameByUrl.put(searchUrlTemplates.get(10012), "360");
        engineNameByUrl.put(searchUrlTemplates.get(10011), "baidu");
        engineNameByUrl.put(searchUrlTemplates.get(10013), "toutiao");
        engineNameByUrl.put(searchUrlTemplates.get(10014), "bing");
        engineNameByUrl.put(searchUrlTemplates.get(10015), "sogou");

    }

    /**
     * Double-checked locking builds the instance once. The constructor creates a WebView, which
     * engineBookObs later drives on the main thread, and Android requires a WebView to be used on
     * the thread that created it, so the first call belongs on the main thread.
     */
    public static SearchSpider getInstance() {
        if (instance == null) {
            synchronized (SearchSpider.class) {
                if (instance == null) {
                    instance = new SearchSpider();
                }
            }
        }
        return instance;
    }

    /**
     * Starts all four searches at once and reports through listener on the main thread. engineId
     * selects the search-engine template; searching is set here and cleared by whichever terminal
     * callback fires.
     */
    public final void search(final String keyword, final int engineId, final ISearchBookCompleteListaner listener) {
        searching = true;
        // Site-rule source: runs on an IO thread, scrapes the selected rules, then converts each
        // hit into an entity with source 2.
        Observable<List<XATransCodeBookEntity>> nemoBookObs = Observable.create(new ObservableOnSubscribe<List<SearchResult>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SearchResult>> e) throws Exception {
                searchAndEmit(keyword, e);
            }
        }).map(new Function<List<SearchResult>, List<XATransCodeBookEntity>>() {
            @Override
            public List<XATransCodeBookEntity> apply(List<SearchResult> searchResults) throws Exception {
                return toBookEntities(searchResults);
            }
        }).subscribeOn(Schedulers.io());
        // Search-engine source: subscribed on the main thread because it touches the WebView. It
        // emits a single list from the script callback and then completes.
        Observable<List<XATransCodeBookEntity>> engineBookObs = Observable.create(new ObservableOnSubscribe<List<XATransCodeBookEntity>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<XATransCodeBookEntity>> emitter) throws Exception {
                // An engineId missing from searchUrlTemplates leaves urlTemplate null, so
                // String.format throws; Observable.create turns that into an error, which
                // onErrorReturn below replaces with an empty list.
                final String urlTemplate = searchUrlTemplates.get(engineId);
                // The pattern removes every whitespace character, so "a b  c" is searched as
                // "abc".
                final String searchKeyword = keyword.replaceAll("\\s*", "");
                final String engineName = engineNameByUrl.get(urlTemplate);
                webView.loadUrl(String.format(urlTemplate, Uri.encode(searchKeyword)));
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // filterUrl holds script text; it is prepended so that getSupportUrl is
                        // defined before the call that follows it.
                        String filterUrl = DomainCache.Holder.getInstance().filterUrl;
                        // The script's return value reaches onReceiveValue as a JSON string, which
                        // is parsed into a book list.
                        webView.evaluateJavascript("javascript:"+filterUrl+"\ngetSupportUrl('"+engineName+"')", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object o) {
                                String data = (String)o;
                                // A null parse result takes the branch below that emits an empty
                                // list; a parsed list has each entry marked with source 1 first.
                                List<XATransCodeBookEntity> books = GsonManager.getInstance().fromJson(data, new TypeToken<List<XATransCodeBookEntity>>() {
                                }.getType());
                                if (books != null && books.size() != 0) {
                                    for (XATransCodeBookEntity bookEntity : books) {
                                        String source = bookEntity.getName();
                                        bookEntity.setName(source);
                                        bookEntity.setSource(1);
                                    }
                                }
                                if (books == null) {
                                    emitter.onNext(new ArrayList<XATransCodeBookEntity>());
                                    emitter.onComplete();
                                } else {
                                    emitter.onNext(books);
                                    emitter.onComplete();
                                }
                            }
                        });
                    }
                });
            }
            // The page may never finish loading (or run no script): the other sources are then
            // answered without it.
        }).timeout(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread());

        // Two backend searches. The first already yields book entities; the second yields alert
        // items that the combiner converts.
        Observable<List<XATransCodeBookEntity>> jjwxcBooks = ApiClient.createService(TranscodeApi.class).searchTranscodingBook(keyword).compose(ResponseTransformer.parseResponse(XATransCodeBookEntity.class));
        Observable<List<XASearchResultBean.KeyWordHYTranscodingAlertList>> zhuanma = ApiClient.createService(TranscodeApi.class).searchBookList(keyword).compose(ResponseTransformer.parseResponse(XASearchResultBean.KeyWordHYTranscodingAlertList.class));
        // zip waits for one list from each of the four sources. Every source is wrapped in
        // onErrorReturn, so a failure or the WebView timeout counts as an empty list instead of
        // failing the whole search.
        Observable.zip(nemoBookObs.onErrorReturn(new Function<Throwable, List<XATransCodeBookEntity>>() {
                    @Override
                    public List<XATransCodeBookEntity> apply(Throwable throwable) throws Exception {
                        return new ArrayList<>();
                    }
                }), engineBookObs.onErrorReturn(new Function<Throwable, List<XATransCodeBookEntity>>() {
                    @Override
                    public List<XATransCodeBookEntity> apply(Throwable throwable) throws Exception {
                        return new ArrayList<>();
                    }
                }), jjwxcBooks.onErrorReturn(new Function<Throwable, List<XATransCodeBookEntity>>() {
                    @Override
                    public List<XATransCodeBookEntity> apply(Throwable throwable) throws Exception {
                        return new ArrayList<>();
                    }
                }), zhuanma.onErrorReturn(new Function<Throwable, List<XASearchResultBean.KeyWordHYTranscodingAlertList>>() {
                    @Override
                    public List<XASearchResultBean.KeyWordHYTranscodingAlertList> apply(Throwable throwable) throws Exception {
                        return new ArrayList<>();
                    }
                }),
                new Function4<List<XATransCodeBookEntity>, List<XATransCodeBookEntity>, List<XATransCodeBookEntity>, List<XASearchResultBean.KeyWordHYTranscodingAlertList>, List<XATransCodeBookEntity>>() {
                    @Override
                    public List<XATransCodeBookEntity> apply(List<XATransCodeBookEntity> transCodeBookEntities, List<XATransCodeBookEntity> transCodeBookEntities2, List<XATransCodeBookEntity> transCodeBookEntities3, List<XASearchResultBean.KeyWordHYTranscodingAlertList> transCodeBookEntities4) throws Exception {
                        // Concatenation order: site rules, search engine, first API, then
                        // converted alert items.
                        List<XATransCodeBookEntity> books = new ArrayList<>();
                        books.addAll(transCodeBookEntities);
                        books.addAll(transCodeBookEntities2);
                        books.addAll(transCodeBookEntities3);
                        // 转码数据转换
                        if (transCodeBookEntities4 != null) {
                            for (XASearchResultBean.KeyWordHYTranscodingAlertList keyWordHYTranscodingAlertList : transCodeBookEntities4) {
                                // Each alert item becomes an entity with the item's keyword as
                                // name, its skipUrl as url and source 4.
                                XATransCodeBookEntity XATransCodeBookEntityTemp = new XATransCodeBookEntity();
                                XATransCodeBookEntityTemp.setName(keyWordHYTranscodingAlertList.getKeyword());
                                XATransCodeBookEntityTemp.setUrl(keyWordHYTranscodingAlertList.getSkipUrl());
                                XATransCodeBookEntityTemp.setSource(4);
                                books.add(XATransCodeBookEntityTemp);
                            }
                        }
                        // 通过 Set 对数据去重
                        Set<XATransCodeBookEntity> XATransCodeBookEntitySet = new HashSet<>(books);
                        // Deduplication depends on XATransCodeBookEntity's equals and hashCode,
                        // and the HashSet discards the concatenation order, so the listener
                        // receives the books in no fixed order.
                        books = new ArrayList<>(XATransCodeBookEntitySet);
                        return books;
                    }
                }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<XATransCodeBookEntity>>() {


            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<XATransCodeBookEntity> books) {
                // The listener runs before the flag is cleared, so code inside onSuccessSearch
                // still sees searching as true.
                listener.onSuccessSearch(books);
                searching = false;
            }

            @Override
            public void onError(Throwable e) {
                // Here the flag is cleared before the listener is told, the reverse of onNext.
                searching = false;
                listener.onErrorSearch(e);
            }

            @Override
            public void onComplete() {
                searching = false;
            }
        });

    }

    /**
     * Searches the site rules one after another for the book named exactly bookName.
     */
    public void obtainBooksRosterBySequence(boolean disDuplicated, String bookName, final ISearchBookCompleteListaner listener) {
        // Observable.create takes the task as the subscribe logic, so the search runs when
        // subscribe is called, on an IO thread, and its result or error reaches the listener on
        // the main thread.
        config = new RosterSearchTask(spiderRuleClasses, disDuplicated, bookName);
        Observable.create(config)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccessSearch, listener::onErrorSearch);
    }

    /**
     * Created once in the constructor and reused by every search. Each search replaces its
     * WebViewClient and loads a new URL.
     */
    WebView webView;

    /**
     * Emits the scraped list; a null list becomes an error, which search turns into an empty list
     * through onErrorReturn.
     */
    private void searchAndEmit(String keyword, ObservableEmitter<List<SearchResult>> e) {
        List<SearchResult> result = searchRandomRules(keyword);
        if (result != null) {
            e.onNext(result);
        } else {
            e.onError(new Exception("支持阅读模式网址爬取失败"));
        }
    }

    /**
     * Keeps only each result's name and url and tags the entity with source 2.
     */
    private static List<XATransCodeBookEntity> toBookEntities(List<SearchResult> results) {
        List<XATransCodeBookEntity> books = new ArrayList<XATransCodeBookEntity>();
        for (SearchResult item : results) {
            XATransCodeBookEntity bookEntity = new XATransCodeBookEntity(item.name, item.url);
            bookEntity.setSource(2);
            books.add(bookEntity);
        }
        return books;
    }

    /**
     * synchronized because ruleCache is an ArrayMap, which is not thread-safe, and concurrent
     * searches would otherwise populate it at the same time.
     */
    private synchronized List<SearchResult> searchRandomRules(String key) {
        Set<ISpiderRule> ruleList = new HashSet<ISpiderRule>(5);
        // Draws five distinct rules from the seventeen classes; a draw that hits a rule already
        // chosen is repeated.
        for (int i = 0; i < 5; i++) {
            int idx = random.nextInt(spiderRuleClasses.length);
            Class cls = spiderRuleClasses[idx];
            ISpiderRule rule = ruleCache.get(cls);
            if (rule == null) {
                try {
                    // Uses the class's no-argument constructor and caches the result so later
                    // draws reuse the same object.
                    rule = (ISpiderRule) cls.newInstance();
                    try {
                        ruleCache.put(cls, rule);
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    // 实例化失败时 rule 仍为 null
                }
            }
            if (!ruleList.contains(rule)) {
                ruleList.add(rule);
            } else {
                // Undoes this iteration's count, so the loop ends only after five different rules
                // are in the set.
                i--;
            }
        }
        return fetchFromFastestRules(key, ruleList);
    }

    /**
     * Turns the configured rule names into cached rule instances. It returns null when the config
     * has no names, and it skips a name whose class cannot be found.
     */
    public Set<ISpiderRule> getRulesFromConfig() {
        List<String> rules = DomainCache.Holder.getInstance().localSearchLinks;
        if (rules == null || rules.size() == 0) {
            return null;
        }
        Set<ISpiderRule> spiderRuleSet = new HashSet<ISpiderRule>(rules.size());
        // 只是为了拼包名
        String pkgName = BiqugeInfoSpiderRule.class.getName();
        // Keeps the rule package prefix including the trailing dot, for example
        // "com.xa.transcode.spider.rule.", so that a configured name such as "TlSpiderRule"
        // resolves to a full class name.
        pkgName = pkgName.substring(0, pkgName.lastIndexOf(".")) + ".";
        for (String ruleName : rules) {
            String ruleClassName = pkgName + ruleName;
            try {
                Class<?> ruleClassObj = Class.forName(ruleClassName);
                ISpiderRule rule = ruleCache.get(ruleClassObj);
                if (rule == null) {
                    try {
                        rule = (ISpiderRule) ruleClassObj.newInstance();
                        ruleCache.put(ruleClassObj, rule);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                spiderRuleSet.add(rule);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return spiderRuleSet;
    }

    /**
     * Attaches a fresh ContentCallback to every candidate, orders the candidates by the callbacks'
     * costTime and scrapes only the first three.
     */
    private List<SearchResult> fetchFromFastestRules(String key, Set<ISpiderRule> ruleList) {
        for (ISpiderRule item : ruleList) {
            String domain = item.getBaseUrl().replace("http://", "").replace("https://", "");
            ContentCallback callback = new ContentCallback(domain, new StringBuffer());
            // The sort below reads each callback's costTime, so the ordering depends on what
            // RequestInitializer.initialize records in these callbacks.
            RequestInitializer.initialize(callback);
            item.callback = callback;
        }
        List<ISpiderRule> ruleArryList = new ArrayList<ISpiderRule>(ruleList);
        // Orders the rules by ascending costTime: with costs 120, 40, 300, 80 and 60, the first
        // three kept are 40, 60 and 80.
        Collections.sort(ruleArryList, new Comparator<ISpiderRule>() {
            @Override
            public int compare(ISpiderRule o1, ISpiderRule o2) {
                ContentCallback c1 = o1.callback, c2 = o2.callback;
                return c1.costTime - c2.costTime;
            }
        });
        // Takes at most three rules; with fewer candidates it takes them all.
        List<ISpiderRule> subLists = ruleArryList.subList(0, ruleArryList.size() < 3 ? ruleArryList.size() : 3);
        // Copying into a HashSet drops the speed order, so collectContent does not query the rules
        // fastest first.
        Set<ISpiderRule> set = new HashSet<ISpiderRule>(subLists);
        return collectContent(key, set);
    }

    /**
     * Queries the rules one at a time on the calling thread, keeps only non-null results and
     * returns an empty list when every rule yields nothing.
     */
    static List<SearchResult> collectContent(String key, Set<ISpiderRule> ruleArryList) {
        List<SearchResult> results = new ArrayList<SearchResult>();
        for (ISpiderRule rule : ruleArryList) {
            // Each rule uses the ContentCallback that fetchFromFastestRules assigned to it.
            SearchResult result = rule.obtainContent(key);
            if (result != null) {
                results.add(result);
            }
            AppLog.log("obtainContent rule ", rule.getClass().getSimpleName());
        }
        return results;
    }
}
