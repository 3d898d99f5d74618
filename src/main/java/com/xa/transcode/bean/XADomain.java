package com.xa.transcode.bean;

/**
 * A domain from the server's lists, with its rank (the first of n entries ranks n).
 */
public class XADomain {
    private String domain;
    private int rank;

    public XADomain(String domain, int rank) {
        this.domain = domain;
        this.rank = rank;
    }
}
