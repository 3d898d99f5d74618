/*
 * Holds a chapter page's three links (previous, next and catalogue), and each stays null until it
 * is set.
 */
package com.xa.transcode.bean;

/**
 * The navigation links of a chapter page: previous and next chapter, and the catalogue.
 */
public class XAContentNavi {
    private String preUrl;
    private String nextUrl;
    private String catalogUrl;

    public String getPreUrl() {
        return preUrl;
    }

    public void setPreUrl(String preUrl) {
        this.preUrl = preUrl;
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public String getCatalogUrl() {
        return catalogUrl;
    }

    public void setCatalogUrl(String catalogUrl) {
        this.catalogUrl = catalogUrl;
    }

    @Override
    public String toString() {
        // A link that was never set shows as null inside its quotes, for example preUrl='null', so
        // an empty link can be told from a missing one.
        return "XAContentNavi{preUrl='" + preUrl + "', nextUrl='" + nextUrl + "', catalogUrl='" + catalogUrl + "'}";
    }
}
