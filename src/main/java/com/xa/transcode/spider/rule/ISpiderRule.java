/*
 * Defines the shape that each site rule follows. During construction, the instance initializer
 * asks the subclass for getBaseUrl and getSearchPath and stores the joined URLs. Callers then use
 * obtainContent, which runs the subclass's search, logs the outcome and returns null on any
 * Exception. Two rules compare equal when their base and search URLs match.
 */
package com.xa.transcode.spider.rule;

import com.xa.transcode.spider.model.ContentCallback;
import com.xa.transcode.spider.model.SearchResult;
import com.xa.transcode.spider.util.AppLog;

import java.util.Objects;

/**
 * 每个网站爬取一次其站内的搜索结果
 */
public abstract class ISpiderRule {

    String searchUrl;
    private String baseUrl;
    public ContentCallback callback;

    {
        // This runs during superclass construction, before subclass field initializers. The
        // overridden getters must therefore not read subclass instance state.
        baseUrl = getBaseUrl();
        searchUrl = baseUrl + getSearchPath();
    }

    public abstract String getBaseUrl();

    protected abstract String getSearchPath();

    public final String resolveUrl(String url) {
        return baseUrl + url;
    }

    public final SearchResult obtainContent(String keyword) {
        SearchResult search = null;
        try {
            search = search(keyword);
            // A null result makes toString throw NullPointerException, which the catch below
            // handles. So both a miss and a failed request log the failure and return null.
            AppLog.log("obtainContent", search.toString());
        } catch (Exception e) {
            AppLog.log("obtainContent", "内容爬取失败");
        }
        return search;
    }

    protected abstract SearchResult search(String keyword) throws Exception;

    @Override
    public String toString() {
        return "ISpiderRule{" + "baseUrl='" + baseUrl + '\'' + ", searchUrl='" + searchUrl + '\'' + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ISpiderRule)) return false;
        ISpiderRule that = (ISpiderRule) o;
        // Only the URLs are compared, so two instances of the same rule class are equal, and
        // callback plays no part.
        return Objects.equals(baseUrl, that.baseUrl) && Objects.equals(searchUrl, that.searchUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(baseUrl, searchUrl);
    }
}
