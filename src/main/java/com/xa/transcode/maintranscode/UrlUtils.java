package com.xa.transcode.maintranscode;

import android.text.TextUtils;

/**
 * Pure URL manipulation helpers used by the HTML parsers.
 */
public final class UrlUtils {

    /**
     * Resolve a possibly-relative {@code sub} URL against the page URL {@code now}.
     * Returns {@code ""} for fragment links and for inputs that cannot be resolved.
     */
    public static String resolveUrl(String now, String sub) {
        // A fragment-only link never yields a page, so it resolves to "".
        if (sub.startsWith("#")) {
            return "";
        }
        if (sub.startsWith("http://") || sub.startsWith("https://")) {
            return sub;
        }
        if (sub.startsWith("://")) {
            return sub;
        }
        if (sub.startsWith("//")) {
            String[] p0 = now.split(":");
            if (p0.length <= 0) return "";
            return p0[0] + ":" + sub;
        }
        if (sub.startsWith("/")) {
            String[] p0 = now.split("/");
            if (p0.length < 3) return "";
            return p0[0] + "/" + p0[1] + "/" + p0[2] + sub;
        }
        if (sub.startsWith("?")) {
            // drop the page URL's query string before appending the new one
            String[] p0 = now.split("\\?");
            if (p0.length <= 0) return "";
            return p0[0] + sub;
        }
        if (now.endsWith("/")) {
            now = now + "a";
        }
        String[] p0 = now.split("/");
        if (p0.length < 2) return "";
        p0[p0.length - 1] = sub;
        TextUtils.join("/", p0);
        return TextUtils.join("/", p0);
    }

    /**
     * Strip spaces, quotes and the {@code href=} prefix from a matched attribute,
     * e.g. 'href = "/aaa/bbb.html"' → '/aaa/bbb.html'.
     */
    public static String cleanHref(String sub) {
        String sub1 = sub.replace(" ", "");
        String sub2 = sub1.replace("'", "");
        String sub3 = sub2.replace("\"", "");
        return sub3.replace("href=", "");
    }
}
