/*
 * Searches so.biqusoso.com for a book title with a GET request and returns the first matching link
 * as a SearchResult. The page is scanned for elements whose own text contains the title, and the
 * first anchor with both an href and visible text wins. That href is returned as found, without
 * resolveUrl.
 */
package com.xa.transcode.spider.rule;

import android.text.TextUtils;

import com.xa.transcode.spider.model.SearchResult;
import com.xa.transcode.spider.util.ElementsChecker;

import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * @Description: 笔趣搜搜
 *
 */

public class BiqusosoSpiderRule extends ISpiderRule {

    @Override
    public final String getBaseUrl() {
        return "https://so.biqusoso.com";
    }

    @Override
    protected final String getSearchPath() {
        return "/s.php";
    }

    @Override
    protected final SearchResult search(String bookName) throws Exception {
        // 注意点是它的搜索编码为 GBK，所以需要在拼接参数的时候采用 URLEncoder.encode(bookName, "GBK")
        final Connection connection = Jsoup.connect(searchUrl + "?q=" + URLEncoder.encode(bookName, "GBK"))
                .timeout(2000);
        // get() throws once the 2000 ms timeout passes or the server answers with an error status,
        // so such failures reach the caller as exceptions.
        final Document document = connection.get();
        document.charset(Charset.forName("UTF-8"));

        // 通过文本内容获取元素
        final Elements elements = document.getElementsContainingOwnText(bookName);
        if (ElementsChecker.isEmpty(elements)) {
            throw new Exception("Elements 不存在");
        }

        for (Element element : elements) {
            final String tag = element.tagName();
            // Only anchors qualify, and they are checked in document order; other tags holding the
            // title are skipped.
            if (TextUtils.equals(tag, "a")) {
                final String href = element.attr("href");
                final String text = element.text();
                if (TextUtils.isEmpty(href) || TextUtils.isEmpty(text)) {
                    continue;
                }
                return new SearchResult(text, href);
            }
        }

        return null;
    }

}
