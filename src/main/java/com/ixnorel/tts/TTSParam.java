package com.ixnorel.tts;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The engine's options by name (serverURL, appKey, appSecret, sr, sp, tim, vol, connectTimeout...).
 * Each utterance takes the options as they are when it is spoken.
 */
public class TTSParam {
    private final Map<String, String> opts = new LinkedHashMap<>();

    public synchronized void setOpts(String key, String value) {
        opts.put(key, value);
    }

    synchronized Map<String, String> copyOpts() {
        return new LinkedHashMap<>(opts);
    }
}
