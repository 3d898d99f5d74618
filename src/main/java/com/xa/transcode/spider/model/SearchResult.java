package com.xa.transcode.spider.model;

/**
 * The book a site rule found: its name and the page it links to.
 */
public class SearchResult {
    public String name;
    public String url;

    public SearchResult(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public String toString() {
        return "SearchResult{name='" + name + "', url='" + url + "'}";
    }
}
