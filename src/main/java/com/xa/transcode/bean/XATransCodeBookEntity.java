package com.xa.transcode.bean;

import java.util.Objects;

/**
 * A book found by a search: its name, the page to transcode it from, and where it was found
 * (1 a search engine's page, 2 a site's search, 4 the server's list). Books with the same name and
 * URL are equal, whatever their source.
 */
public class XATransCodeBookEntity {
    private String name;
    private String url;
    private int source;

    public XATransCodeBookEntity() {
    }

    public XATransCodeBookEntity(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof XATransCodeBookEntity)) return false;
        XATransCodeBookEntity that = (XATransCodeBookEntity) o;
        return Objects.equals(name, that.name) && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, url);
    }
}
