package com.xa.transcode.spider.model;

/**
 * The probe of a site's domain: what it answered, and how long it took in milliseconds.
 */
public class ContentCallback {
    public final String domain;
    public final StringBuffer content;
    public int costTime;

    public ContentCallback(String domain, StringBuffer content) {
        this.domain = domain;
        this.content = content;
    }
}
