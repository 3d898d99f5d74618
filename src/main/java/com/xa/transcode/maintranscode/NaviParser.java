/*
 * Finds previous-page, next-page and catalog links on a page and returns them as absolute URLs in
 * an XAContentNavi. The HTML is reflowed so each anchor sits on its own line, every anchor is
 * collected, and each anchor is tested against five text patterns, each filling its own slot once
 * from the first acceptable href. After the loop, section-style links override the plain previous
 * and next ones, and a previous or next link equal to the catalog link is dropped. Hrefs are
 * cleaned and resolved through UrlUtils against the page URL.
 */
package com.xa.transcode.maintranscode;

import com.xa.transcode.bean.XAContentNavi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scans a page for prev / catalog / next navigation links.
 */
public final class NaviParser {

    static XAContentNavi parseNavi(String contentStr, String pageUrl) {
        // A newline before every <a and after every </a> isolates anchors; an <a followed directly
        // by a newline is rejoined with a space so its attributes stay on the anchor's line.
        String c = contentStr.replace("<a", "\n<a");
        c = c.replace("<a\n", "<a ");
        c = c.replace("</a>", "</a>\n");
        // Normalized because naviHref only matches href= with no space before the sign.
        c = c.replace("<a href =", "<a href=");
        // The lazy match takes one anchor at a time and also accepts a closing tag with a space
        // before the bracket.
        final Pattern naviLine = Pattern.compile("<a.*?</a ?>");
        final Pattern naviHref = Pattern.compile("href=(\"|').*?(\"|')");
        // navigation link patterns
        final Pattern prevPattern = Pattern.compile("href=.*?>(<<)*上一..*?</a>");
        final Pattern catalogPattern = Pattern.compile("<a.*?>.*?(目录|章节列表)</a>");
        final Pattern nextPattern = Pattern.compile("<a.*?>下一..*?</a>");
        // The section patterns need the closing tag written "</a >". When they hit, they take
        // precedence over prevPattern and nextPattern after the loop.
        final Pattern prevSectionPattern = Pattern.compile("<a.*?>上一节</a >");
        final Pattern nextSectionPattern = Pattern.compile("<a.*?>下一节</a >");
        // Each slot stays empty until an accepted href fills it, and an empty slot is what lets a
        // later line claim it; links never found come back as empty strings.
        String pagerPrev = "";
        String pagerPrevT = "";
        String pagerCurrent = "";
        String pagerNext = "";
        String pagerNextT = "";
        final ArrayList<String> lines = new ArrayList<String>();
        String[] lines0 = c.split("\n");
        for (String line : lines0) {
            Matcher matcher = naviLine.matcher(line);
            while (matcher.find()) {
                String linee = matcher.group();
                lines.add(linee);
            }
        }
        // Checks run in the order prev, next, catalog, prev section, next section. The first that
        // matches a line whose slot is still empty ends that line, even with no usable href.
        for (String line : lines) {
            {
                Matcher m1 = prevPattern.matcher(line);
                if (pagerPrevT.length() <= 0 && m1.find()) {
                    Matcher matcher = naviHref.matcher(line);
                    if (matcher.find()) {
                        String hitTemp = matcher.group();
                        hitTemp = UrlUtils.cleanHref(hitTemp);
                        String resolved = UrlUtils.resolveUrl(pageUrl, hitTemp);
                        if (resolved.length() > 0) {
                            // A link back to the page itself, or one resolveUrl rejects such as a
                            // fragment, leaves the slot empty so a later line can still fill it.
                            if (!resolved.equals(pageUrl)) {
                                pagerPrevT = resolved;
                            }
                        }
                    }
                    continue;
                }
            }
            {
                Matcher m1 = nextPattern.matcher(line);
                if (pagerNext.length() <= 0 && m1.find()) {
                    Matcher matcher = naviHref.matcher(line);
                    if (matcher.find()) {
                        String hitTemp = matcher.group();
                        hitTemp = UrlUtils.cleanHref(hitTemp);
                        String resolved = UrlUtils.resolveUrl(pageUrl, hitTemp);
                        if (resolved.length() > 0) {
                            if (!resolved.equals(pageUrl)) {
                                pagerNext = resolved;
                            }
                        }
                    }
                    continue;
                }
            }
            {
                Matcher m1 = catalogPattern.matcher(line);
                if (pagerCurrent.length() <= 0 && m1.find()) {
                    Matcher matcher = naviHref.matcher(line);
                    if (matcher.find()) {
                        String hitTemp = matcher.group();
                        hitTemp = UrlUtils.cleanHref(hitTemp);
                        String resolved = UrlUtils.resolveUrl(pageUrl, hitTemp);
                        if (resolved.length() > 0) {
                            if (!resolved.equals(pageUrl)) {
                                pagerCurrent = resolved;
                            }
                        }
                    }
                    continue;
                }
            }
            {
                // Lines ending in the spaced closing tag can never match prevPattern or
                // nextPattern, which need </a> directly, so section links do not compete with
                // them.
                Matcher m1 = prevSectionPattern.matcher(line);
                if (pagerPrev.length() <= 0 && m1.find()) {
                    Matcher matcher = naviHref.matcher(line);
                    if (matcher.find()) {
                        String hitTemp = matcher.group();
                        hitTemp = UrlUtils.cleanHref(hitTemp);
                        String resolved = UrlUtils.resolveUrl(pageUrl, hitTemp);
                        if (resolved.length() > 0) {
                            if (!resolved.equals(pageUrl)) {
                                pagerPrev = resolved;
                            }
                        }
                    }
                    continue;
                }
            }
            {
                Matcher m1 = nextSectionPattern.matcher(line);
                if (pagerNextT.length() <= 0 && m1.find()) {
                    Matcher matcher = naviHref.matcher(line);
                    if (matcher.find()) {
                        String hitTemp = matcher.group();
                        hitTemp = UrlUtils.cleanHref(hitTemp);
                        String resolved = UrlUtils.resolveUrl(pageUrl, hitTemp);
                        if (resolved.length() > 0) {
                            if (!resolved.equals(pageUrl)) {
                                pagerNextT = resolved;
                            }
                        }
                    }
                    continue;
                }
            }
        }
        // Only when no previous-section link was found does the plain previous link stand in.
        if (pagerPrev.length() <= 0) {
            pagerPrev = pagerPrevT;
        }
        // A previous or next link pointing at the catalog is dropped, e.g. a first chapter whose
        // previous link leads back to the chapter list.
        if (pagerPrev.equals(pagerCurrent)) {
            pagerPrev = "";
        }
        if (pagerNextT.length() > 0) {
            pagerNext = pagerNextT;
        }
        if (pagerNext.equals(pagerCurrent)) {
            pagerNext = "";
        }
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("pagerPrev", pagerPrev);
        result.put("pagerCurrent", pagerCurrent);
        result.put("pagerNext", pagerNext);
        result.put("pagerNow", pageUrl);
        // The catalog slot feeds setCatalogUrl, while prev and next go to their matching setters.
        XAContentNavi xaContentNavi = new XAContentNavi();
        xaContentNavi.setPreUrl(result.get("pagerPrev"));
        xaContentNavi.setNextUrl(result.get("pagerNext"));
        xaContentNavi.setCatalogUrl(result.get("pagerCurrent"));
        return xaContentNavi;
    }
}
