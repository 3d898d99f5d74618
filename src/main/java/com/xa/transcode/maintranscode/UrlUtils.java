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
            String[] parts = now.split(":");
            if (parts.length <= 0) return "";
            return parts[0] + ":" + sub;
        }
        if (sub.startsWith("/")) {
            String[] parts = now.split("/");
            if (parts.length < 3) return "";
            return parts[0] + "/" + parts[1] + "/" + parts[2] + sub;
        }
        if (sub.startsWith("?")) {
            // drop the page URL's query string before appending the new one
            String[] parts = now.split("\\?");
            if (parts.length <= 0) return "";
            return parts[0] + sub;
        }
        if (now.endsWith("/")) {
            now = now + "a";
        }
        String[] parts = now.split("/");
        if (parts.length < 2) return "";
        parts[parts.length - 1] = sub;
        return TextUtils.join("/", parts);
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
