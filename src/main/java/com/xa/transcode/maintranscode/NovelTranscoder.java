/*
 * Downloads pages with OkHttp, chooses their charset, and turns HTML into either a chapter list or
 * a chapter body with its navigation, book name and title. One shared instance holds a URL-keyed
 * cache of accepted catalogues, the running flag and the DisposableHolder that JsResultCallback
 * fills. Fetching and parsing are subscribed on RxJava's IO scheduler, and results are observed on
 * the Android main thread. tryToObtainAppointUrlToNovel chains JsResultCallback and
 * CatalogForwardCallback, which call the static fetch and parse helpers and loadCatalogue.
 */
package com.xa.transcode.maintranscode;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.xa.transcode.XATSCodeSDK;
import com.xa.transcode.bean.XACatalog;
import com.xa.transcode.bean.XAContent;
import com.xa.transcode.bean.XAContentNavi;
import com.xa.transcode.rx.DisposableHolder;
import com.xa.transcode.utils.DebugLog;
import com.xa.transcode.utils.JsManager;
import com.xa.transcode.utils.OkHttpClientManager;
import com.xa.transcode.utils.UserAgents;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @desc 小说在线内容转码器
 */
public class NovelTranscoder {
    /**
     * Created lazily by getInstance; the outer unlocked check skips the lock once it is set.
     */
    private static NovelTranscoder instance;
    public JsManager jsManager; // js管理器
    /**
     * Set by tryToObtainAppointUrlToNovel and cleared by JsResultCallback's doFinally, so it
     * tracks only URL conversions.
     */
    public boolean running = false; // 是否正在运行
    /**
     * Only catalogues that passed loadCatalogue's checks are stored, keyed by the exact URL
     * string, and nothing removes them, so a URL that succeeded once is answered from here
     * afterwards.
     */
    private Map<String, List<XACatalog>> catalogCache = new HashMap<>();
    /**
     * JsResultCallback adds its subscriptions here, or disposes them at once when the holder is
     * already disposed.
     */
    DisposableHolder disposables;

    private NovelTranscoder(Context context) {
        this.jsManager = new JsManager(context);
        disposables = new DisposableHolder();
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever they
     * pass.
     */
    public static NovelTranscoder getInstance(Application context) {
        if (instance == null) {
            synchronized (NovelTranscoder.class) {
                if (instance == null) {
                    instance = new NovelTranscoder(context);
                }
            }
        }
        return instance;
    }

    /**
     * 加载目录
     */
    public final void loadCatalogue(String url, IBooksCatalogueCallback callback) {
        final String catalogUrl = url;

        // A cache hit answers synchronously on the caller's thread; a miss answers later on the
        // main thread.
        List<XACatalog> dataCatalog = catalogCache.get(url);
        if (dataCatalog != null) {
            callback.onSuccess(catalogCache.get(catalogUrl));
            return;
        }

        Observable.create(
                        (ObservableOnSubscribe<List<XACatalog>>) emitter -> {
                            // fetchHtml returns an empty string on failure, so an unreachable URL
                            // shows up as an empty or null catalogue rather than an exception.
                            String html = fetchHtml(catalogUrl);
                            List<XACatalog> parseCatalogue = parseCatalogue(catalogUrl, html);
                            // A null list from parseCatalogue is rejected by the RxJava 2 emitter
                            // as a NullPointerException, which reaches the callback through
                            // onError.
                            emitter.onNext(parseCatalogue);
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<List<XACatalog>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(List<XACatalog> catalogs) {

                                if (catalogs == null || catalogs.isEmpty()) {
                                    callback.onError(new IllegalArgumentException("获取本书章节失败！"));
                                } else if (catalogs.get(0).getTitle() != null && (catalogs.get(0).getTitle().contains("工信部") || catalogs.get(0).getTitle().contains("页面"))){
                                    callback.onError(new IllegalArgumentException("获取本书章节失败！"));
                                }else {
                                    // The list is cached before the callback runs, so a callback
                                    // that asks again for the same URL gets the cached list.
                                    NovelTranscoder.this.catalogCache.put(catalogUrl, catalogs);
                                    callback.onSuccess(catalogs);
                                }
                                onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                callback.onError(e);

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

    }


    /**
     * 获取章节内容: fetches and parses one chapter page, answered on the main thread.
     */
    public final void obtainBooksCurrentCatalogueContent(String url, IBooksTransContentCallback callback) {
        Observable.create(new ContentFetcher(this, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContentObserver(this, callback));
    }

    /**
     * 转码指定网址: the page at url is taken as a chapter (or a catalogue); the answer is a chapter
     * with the catalogue its navigation links to.
     */
    public final void tryToObtainAppointUrlToNovel(String url, IBooksTransUrlToNovelCallback callback) {
        // JsResultCallback's doFinally sets this back to false.
        running = true;
        // JsResultCallback parses the URL into a chapter, and CatalogForwardCallback adds that
        // chapter's catalogue before the caller's callback is reached.
        new JsResultCallback(this, new CatalogForwardCallback(this, callback)).onReceiveValue(url);
    }

    /**
     * 解析章节目录
     */
    static List<XACatalog> parseCatalogue(String baseUrl, String html) {
        // 长度经过换行符再次切分
        String lineHtml = html.replace("<a", "\n<a");
        // These rewrites put each link, list item and table cell on its own line, turn single
        // quotes into double quotes and drop wrappers, so that each chapter link tends to sit on
        // one line.
        lineHtml = lineHtml.replace("href =", "href=");
        lineHtml = lineHtml.replace("<tr>", "");
        lineHtml = lineHtml.replace("</tr>", "");
        lineHtml = lineHtml.replace("'", "\"");
        lineHtml = lineHtml.replace("<li ", "\n<li");
        lineHtml = lineHtml.replace("&nbsp;", "\n");
        lineHtml = lineHtml.replace("</table>", "\n</table>");
        lineHtml = lineHtml.replace("<td", "\n<td");
        lineHtml = lineHtml.replace("</li><li>", "");
        lineHtml = lineHtml.replace("</li></ul>", "\n");
        lineHtml = lineHtml.replace("><b>", ">");
        lineHtml = lineHtml.replace("</b></a >", "</a >");

        // Trimming stops indentation from making otherwise identical link lines differ.
        String[] lineHtmls = lineHtml.split("\n");
        ArrayList<String> list = new ArrayList<>();
        for (String item : lineHtmls) {
            item = item.trim();
            list.add(item);
        }
        lineHtml = TextUtils.join("\n", list);
        // A span that started its own line is joined back onto the line before it.
        lineHtml = lineHtml.replace("\n<span>", "<span>");
        list.clear();

        lineHtmls = lineHtml.split("\n");
        for (String item : lineHtmls) {
            // Blank lines and lines with images are dropped; lines kept without a link become
            // empty strings and hold their place among the link lines.
            if (item.length() > 0 && !item.contains("<img")) {
                // 含有<a>标签 必须包含href 否则无意义
                if (item.contains("href") && item.contains("<a")) {
                    list.add(item);
                } else {
                    list.add("");
                }
            }
        }

        // 计算各行的数字签名
        HashMap<String, Integer> signatureMaps = new HashMap<>();
        HashMap<Integer, Integer> countMaps = new HashMap<>();
        for (String item : list) {
            // Every line gets a signature from ChapterParser, but only positive signatures are
            // counted.
            int signature = ChapterParser.computeSignature(item);

            // Keyed by line text, so identical lines share one entry.
            signatureMaps.put(item, signature);
            if (signature > 0) {
                Integer countCache = countMaps.get(signature);
                int count = (countCache != null) ? countCache : 0;
                count++;
                countMaps.put(signature, count);
            }
        }

        // 统计出现次数最多的签名
        int tagSignature = 0;
        int tagCount = 0;
        for (Map.Entry<Integer, Integer> entry : countMaps.entrySet()) {
            // Because the test is strictly greater, a tie keeps the first maximum met in HashMap
            // order. With 30 lines of signature 17 and 3 of signature 42, tagSignature becomes 17;
            // if no signature is positive, it stays 0.
            if (entry.getValue() > tagCount) {
                tagCount = entry.getValue();
                tagSignature = entry.getKey();
            }
        }

        // 剔除具有不同签名的行
        String[] lines = new String[]{};
        lines = list.toArray(lines);
        list.clear();
        for (String item : lines) {
            Integer signatureCache = signatureMaps.get(item);
            int sig = (signatureCache != null) ? signatureCache : 0;
            // Lines with another signature are blanked rather than removed, so
            // ChapterParser.parseChapters still sees the original line order.
            if (sig != tagSignature) {
                item = "";
            }
            list.add(item);
        }
        lines = new String[]{};
        lines = list.toArray(lines);
        ArrayList<Map<String, String>> chapters = ChapterParser.parseChapters(lines, baseUrl);
        // No chapters gives null rather than an empty list, and loadCatalogue handles null the
        // same way as empty.
        if (chapters.size() == 0) {
            return null;
        }
        List<XACatalog> data = new ArrayList<>();
        for (Map<String, String> chapter : chapters) {
            data.add(new XACatalog(chapter.get("chapterUrl"), chapter.get("chapterName")));
        }
        return data;
    }

    /**
     * 解析章节内容
     */
    static XAContent parseContent(String baseUrl, String html) {
        // "&nbsp;" must be replaced before "&nbsp" so no stray ';' is left. "\r\n" must be
        // replaced before "\r" so CRLF yields one newline, not two.
        String lineHtml = html;
        lineHtml = lineHtml.replace("&emsp;", "  ");
        lineHtml = lineHtml.replace("&nbsp;", " ");
        lineHtml = lineHtml.replace("&nbsp", " ");
        lineHtml = lineHtml.replace("\r\n", "\n");
        lineHtml = lineHtml.replace("\r", "\n");
        lineHtml = lineHtml.replace("<br>", "\n");
        lineHtml = lineHtml.replace("<br/>", "\n");
        lineHtml = lineHtml.replace("<br />", "\n");
        lineHtml = lineHtml.replace("<p>", "\n");
        lineHtml = lineHtml.replace("</p>", "\n");
        // Each pass shrinks runs of newlines: a run of six becomes four, then three, then two.
        for (int i = 0; i < 4; i++) {
            lineHtml = lineHtml.replace("\n\n\n", "\n\n");
        }

        //开始解析
        String[] htmlLines = lineHtml.split("\n");
        // String.split drops trailing empty strings, so this happens only when the text is nothing
        // but line breaks; an empty page still yields one empty line.
        if (htmlLines.length <= 0) {
            lineHtml = "";
            if (XATSCodeSDK.getInstanceSdk().isDebug()) {
                Log.d("转码", "html 错误");
            }
        } else {
            //删除标签
            Pattern tagPattern = Pattern.compile(">..*?<");
            for (int i = 0; i < htmlLines.length; i++) {
                String item = htmlLines[i];
                while (true) {
                    Matcher m = tagPattern.matcher(item);
                    if (!m.find()) {
                        break;
                    }
                    String tag = m.group();
                    tag = tag.substring(1, tag.length() - 1);
                    item = item.replace(tag, "");
                }
                htmlLines[i] = item;
            }

            //删除标签
            ArrayList<String> list = new ArrayList<>();
            // This second pattern removes whole tags, and only on the lines chosen below.
            tagPattern = Pattern.compile("<..*?>");
            //计算正文所在的行范围
            double[] lineDensities = TextDensity.computeLineDensity(htmlLines);
            int[] range = TextDensity.findLowDensityRange(lineDensities);
            // As the loop bounds show, range[0] is the first line kept and range[1] is one past
            // the last; lines outside that span are dropped.
            for (int i = range[0]; i < range[1]; i++) {
                String item = htmlLines[i];
                while (true) {
                    Matcher m = tagPattern.matcher(item);
                    if (!m.find()) {
                        break;
                    }
                    String tag = m.group();
                    item = item.replace(tag, "");
                }
                // A long run of spaces is cut down to four.
                item = item.replace("                    ", "    ");
                list.add(item);
            }
            // Lines holding only spaces and tabs are trimmed from the start here and from the end
            // below, while blank lines inside the text stay. If every line is blank, the body
            // becomes empty.
            while (list.size() > 0) {
                String item = list.get(0);
                item = item.replace(" ", "");
                item = item.replace("\t", "");
                if (item.length() > 0) {
                    break;
                }
                list.remove(0);
            }

            while (list.size() > 0) {
                String item = list.get(list.size() - 1);
                item = item.replace(" ", "");
                item = item.replace("\t", "");
                if (item.length() > 0) {
                    break;
                }
                list.remove(list.size() - 1);
            }

            lineHtml = TextUtils.join("\n", list);
        }

        // Navigation, book name and title are read from the raw html, not from the cleaned text.
        XAContentNavi navi = NaviParser.parseNavi(html, baseUrl);
        DebugLog.log("parseContent link", navi.toString());
        XAContent data = new XAContent(lineHtml, navi);
        String bookName = BookNameFilter.parseBookName(html);
        data.setBookName(bookName);

        String chapterName = ChapterTitleParser.extractTitle(html, bookName);
        // A null or empty title falls back to the book name.
        data.setChapterName(!TextUtils.isEmpty(chapterName) ? chapterName : bookName);
        data.setChapterUrl(baseUrl);
        return data;
    }

    /**
     * 请求url并返回html
     *
     * @param url
     * @return
     */
    static String fetchHtml(String url) {
        String html = "";
        try {
            // nextInt(9) gives 0 to 8, so UserAgents.agents must have at least nine entries; each
            // request picks one at random.
            int number = new Random().nextInt(9);
            String value = UserAgents.agents[number];
            DebugLog.log("Html：", "number:" + number + "value:" + value);
            Request request = new Request.Builder()
                    .url(url)
                    .header("User-Agent", value)
                    .get()
                    .build();

            Response response = FirebasePerfOkHttpClient.execute(OkHttpClientManager.getClient().newCall(request));
            // The raw bytes are kept so the page can be decoded twice. It is read as UTF-8 only to
            // find a declared charset, then decoded again if that charset differs; for example, a
            // page declaring charset=gbk is decoded again as GBK.
            byte[] htmlBytes = response.body().bytes();
            html = new String(htmlBytes, StandardCharsets.UTF_8);
            DebugLog.log("Html：", html);
            Charset charset = detectCharset(html);
            if (!TextUtils.equals(charset.displayName(), StandardCharsets.UTF_8.displayName())) {
                html = new String(htmlBytes, charset);
            }
        } catch (Exception e) {
            html = "";
            e.printStackTrace();
        }
        return html;
    }

    /**
     * 检测可能的编码
     *
     * @param html html
     * @return 编码
     */
    private static Charset detectCharset(String html) {
        try {
            // Captures the value after the first charset= in the page, with or without quotes,
            // stopping at whitespace, a quote, '/' or '>', and matching regardless of case.
            Pattern pattern = Pattern.compile("charset=[\"']?([^\"\\s'/>]*)[\"']?", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(html);
            String charsetName = "UTF-8";
            if (matcher.find()) {
                charsetName = matcher.group(1);
            }
            charsetName = charsetName.toUpperCase();
            DebugLog.log("matcher =", charsetName);
            // Unknown or illegal names throw here and fall back to UTF-8; a page with no match is
            // also treated as UTF-8.
            return Charset.forName(charsetName);
        } catch (Exception ex) {
            return StandardCharsets.UTF_8;
        }
    }

    /**
     * Used by JsResultCallback: onContent receives a non-null chapter that passed validation, and
     * onUnsupported covers invalid content and errors.
     */
    public interface ContentCallback {
        void onContent(XAContent content);

        void onUnsupported();
    }
}
