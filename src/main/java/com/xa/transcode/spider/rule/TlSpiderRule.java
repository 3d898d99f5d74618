/*
 * Searches one site with a GET request that carries the "q" query parameter. Here the keyword
 * match is expected on a span, and the link comes from that span's parent. The first parent with a
 * non-empty href and title attribute becomes the result, with its href resolved against the base
 * URL. Errors and empty matches are rethrown unchanged for obtainContent to log.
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
public class TlSpiderRule extends ISpiderRule {


    @Override
    public final String getBaseUrl() {
        return "https://www.23txt.com";
    }

    @Override
    protected final String getSearchPath() {
        return "/search.php";
    }

    @Override
    protected final SearchResult search(String keyword) {
        try {
            Document document = Jsoup.connect(searchUrl)
                    .data("q", keyword)
                    .timeout(2000)
                    .get();
            document.charset(Charset.forName("UTF-8"));

            Elements elements = document.getElementsContainingOwnText(keyword);
            if (ElementsChecker.isEmpty(elements)) {
                throw new Exception("Elements 不存在");
            }
            for (Element element : elements) {
                // Only spans are considered. Anchors that hold the keyword directly are ignored.
                if (TextUtils.equals(element.tagName(), "span")) {
                    Element parent = element.parent();
                    // parent() returns null only for an element with no parent, so this check
                    // guards the attribute reads.
                    if (parent != null) {
                        String url = parent.attr("href");
                        // The title is the parent's title attribute, not its visible text. A
                        // parent without one is skipped.
                        String title = parent.attr("title");
                        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
                            continue;
                        }
                        return new SearchResult(title, resolveUrl(url));
                    }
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
