/*
 * Plain holder of campaign-frequency fields; only the id and show count are readable.
 */
package com.mbridge.msdk.foundation.entity;

/** Stand-in for the MBridge SDK's campaign-frequency row (obfuscated name kept). */
public class f {
    private String id;
    private int fca;
    private int fcb;
    private int shows;
    private int clicks;
    private long time;

    public void a(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }

    public void a(int fca) {
        this.fca = fca;
    }

    public void b(int fcb) {
        this.fcb = fcb;
    }

    public void c(int shows) {
        this.shows = shows;
    }

    public int c() {
        return shows;
    }

    public void d(int clicks) {
        this.clicks = clicks;
    }

    public void a(long time) {
        this.time = time;
    }
}
