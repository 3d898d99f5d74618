/*
 * Searches one site with a GET request whose URL carries the encoded keyword. Like TlSpiderRule,
 * search looks for a span that contains the keyword and takes the link from the span's parent.
 * Unlike that rule, it keeps the parent's href as given. Empty matches, encoding errors and
 * request errors are rethrown unchanged, and obtainContent logs them and returns null.
 */
package com.xa.transcode.spider.rule;

import android.text.TextUtils;

import com.xa.transcode.spider.model.SearchResult;
import com.xa.transcode.spider.util.ElementsChecker;

import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@Deprecated
public class XBiqugeSpiderRule extends ISpiderRule {


    @Override
    public final String getBaseUrl() {
        return "https://www.xsbiquge.com";
    }

    @Override
    public final String getSearchPath() {
        return "/search.php";
    }

    @Override
    protected final SearchResult search(String keyword) {
        try {
            // The query string is built by concatenation, with the keyword URL-encoded as
            // UTF-8.
            Document document = Jsoup.connect(searchUrl + "?keyword=" + URLEncoder.encode(keyword, "UTF-8"))
                    .timeout(2000)
                    .get();
            // The charset is set after parsing, so it affects output settings, not how the
            // response was decoded.
            document.charset(Charset.forName("UTF-8"));

            // The search uses the raw keyword, not its percent-encoded form, so the match is
            // against the decoded page text.
            Elements elements = document.getElementsContainingOwnText(keyword);
            if (ElementsChecker.isEmpty(elements)) {
                throw new Exception("Elements 不存在");
            }
            for (Element element : elements) {
                if (TextUtils.equals(element.tagName(), "span")) {
                    Element parent = element.parent();
                    // A parent exists for every element except the root, and a parent without an
                    // href or title is skipped.
                    if (parent != null) {
                        String url = parent.attr("href");
                        String title = parent.attr("title");
                        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
                            continue;
                        }
                        // The href is stored without resolveUrl, so the result is usable directly
                        // only when the page gives absolute links.
                        return new SearchResult(title, url);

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
        // UnsupportedEncodingException from URLEncoder.encode is checked. It passes through here
        // because T is inferred as RuntimeException, and the original object is thrown.
        throw (T) thrown;
    }
}
