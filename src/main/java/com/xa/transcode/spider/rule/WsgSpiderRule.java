/*
 * Posts the keyword as the "searchkey" form field to the site's "/search/" path. It then returns
 * the first anchor whose own text contains the keyword and whose href and text are non-empty, with
 * the href resolved against the base URL. An empty match set throws, and every error passes
 * through rethrow unchanged to obtainContent, which logs it and returns null.
 */
package com.xa.transcode.spider.rule;

import android.text.TextUtils;

import com.xa.transcode.spider.model.SearchResult;
import com.xa.transcode.spider.util.ElementsChecker;

import java.nio.charset.Charset;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@Deprecated
public class WsgSpiderRule extends ISpiderRule {


    @Override
    public final String getBaseUrl() {
        return "http://www.wangshugu.com";
    }

    @Override
    protected final String getSearchPath() {
        return "/search/";
    }

    @Override
    protected final SearchResult search(String keyword) {
        try {
            // post() sends the pair as a form body. The wait for the site is 2000 ms.
            Document document = Jsoup.connect(searchUrl)
                    .data("searchkey", keyword)
                    .timeout(2000)
                    .post();
            document.charset(Charset.forName("UTF-8"));

            Elements elements = document.getElementsContainingOwnText(keyword);
            if (ElementsChecker.isEmpty(elements)) {
                throw new Exception("Elements 不存在");
            }
            for (Element element : elements) {
                if (TextUtils.equals(element.tagName(), "a")) {
                    String path = element.attr("href");
                    String title = element.text();
                    if (TextUtils.isEmpty(path) || TextUtils.isEmpty(title)) {
                        // Skipping continues the scan, so a later anchor can still supply the
                        // result.
                        continue;
                    }
                    return new SearchResult(title, resolveUrl(path));
                }
            }
            return null;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
