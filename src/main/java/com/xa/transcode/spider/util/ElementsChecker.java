package com.xa.transcode.spider.util;

import java.util.List;

import org.jsoup.select.Elements;

/**
 * Null-or-empty checks of jsoup elements and of lists.
 */
public final class ElementsChecker {
    public static boolean isEmpty(Elements elements) {
        return elements == null || elements.isEmpty();
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }
}
