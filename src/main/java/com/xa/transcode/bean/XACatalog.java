package com.xa.transcode.bean;

/**
 * One chapter of a book's catalogue: its page URL and its title.
 */
public class XACatalog {
    private String url;
    private String title;

    public XACatalog(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
