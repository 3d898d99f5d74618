package com.mbridge.msdk.foundation.db;

import com.mbridge.msdk.foundation.entity.f;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the MBridge SDK's campaign-frequency table (obfuscated name kept), held in memory. */
public class j {
    private static final j INSTANCE = new j();
    private final Map<String, f> rows = new HashMap<>();

    public static j a(g db) {
        return INSTANCE;
    }

    /** Whether the campaign has a row. */
    public synchronized boolean a(String campaignId) {
        return rows.containsKey(campaignId);
    }

    /** Counts one more show for the campaign. */
    public synchronized void b(String campaignId) {
        f row = rows.get(campaignId);
        if (row != null) row.c(row.c() + 1);
    }

    public synchronized void a(f row) {
        rows.put(row.a(), row);
    }
}
