/*
 * Searches cits0871.com for a book title by posting a form to the inherited searchUrl, and returns
 * the first matching link as a SearchResult. Elements whose own text contains the title are
 * collected, and the first anchor with both an href and visible text is chosen. Its href goes
 * through resolveUrl before being returned.
 */
package com.xa.transcode.spider.rule;

import android.text.TextUtils;

import com.xa.transcode.spider.model.SearchResult;
import com.xa.transcode.spider.util.ElementsChecker;

import java.nio.charset.Charset;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * @Description: cits0871 搜索规则
 */

public class CitsSpiderRule extends ISpiderRule {

    @Override
    public final String getBaseUrl() {
        return "http://www.cits0871.com";
    }

    @Override
    protected final String getSearchPath() {
        return "/modules/article/search.php";
    }

    @Override
    protected final SearchResult search(String bookName) throws Exception {
        // 构造 Post 请求
        // http://www.cits0871.com/modules/article/search.php
        final Connection connection = Jsoup.connect(searchUrl)
                .data("searchtype", "articlename")
                .data("searchkey", bookName)
                .timeout(2000);
        final Document document = connection.post();
        document.charset(Charset.forName("UTF-8"));

        // 通过文本内容获取元素
        final Elements elements = document.getElementsContainingOwnText(bookName);
        // When no element contains the title, this throws; when elements are found but none is a
        // usable anchor, the method ends in the null return instead.
        if (ElementsChecker.isEmpty(elements)) {
            throw new Exception("Elements 不存在");
        }

        for (Element element : elements) {
            final String tag = element.tagName();
            if (TextUtils.equals(tag, "a")) {
                final String href = element.attr("href");
                final String text = element.text();
                // An anchor missing either its href or its text is skipped, and the loop moves on
                // to the next match in document order.
                if (TextUtils.isEmpty(href) || TextUtils.isEmpty(text)) {
                    continue;
                }
                return new SearchResult(text, resolveUrl(href));
            }
        }

        return null;
    }

}
