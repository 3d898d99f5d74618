/*
 * Wraps one NativeTTSEngineWrapper and forwards calls to it, guarding each call against use after
 * close; the static loaders pass assets straight to the wrapper's native loading.
 */
package com.jd.jdaisfrontend.ttsengine;

import android.content.res.AssetManager;

public final class TTSEngineInterface implements AutoCloseable {
    private static final String TAG = "TTSEngineInterface";
    /**
     * Set to null by close; every request and stop checks it first.
     */
    NativeTTSEngineWrapper wrapper;

    public static boolean loadResource(AssetManager am, String material_path) {
        return NativeTTSEngineWrapper.initResource(am, material_path);
    }

    public static boolean loadModel(AssetManager am, String material_path) {
        return NativeTTSEngineWrapper.initModel(am, material_path);
    }

    public TTSEngineInterface(NativeTTSEngineListener listener) {
        wrapper = new NativeTTSEngineWrapper(listener);
    }

    public TTSEngineInterface(NativeTTSEngineListener listener, int sampleRate, int responseSize, float voiceSpeed, float voiceVolume) {
        wrapper = new NativeTTSEngineWrapper(listener, sampleRate, responseSize, voiceSpeed, voiceVolume);
    }

    public boolean writeRequest(String text) {
        checkNotClosed();
        return wrapper.writeRequest(text);
    }

    public boolean writeRequest(String text, String utteranceId) {
        checkNotClosed();
        return wrapper.writeRequest(text, utteranceId);
    }

    public boolean writeRequestNoPlay(String text) {
        checkNotClosed();
        return wrapper.writeRequestNoPlay(text);
    }

    public boolean writeRequestNoPlay(String text, String utteranceId) {
        checkNotClosed();
        return wrapper.writeRequestNoPlay(text, utteranceId);
    }

    public boolean stop() {
        checkNotClosed();
        return wrapper.stop();
    }

    /**
     * Safe to call more than once: the second call finds wrapper null and does nothing.
     */
    @Override
    public void close() {
        if (wrapper != null) {
            wrapper.close();
            wrapper = null;
        }
    }

    @Override
    protected void finalize()
            throws Throwable {
        try {
            this.close();
        } finally {
            super.finalize();
        }
    }

    /**
     * Throws IllegalStateException once close has run, so no call reaches a freed wrapper.
     */
    private void checkNotClosed() {
        if (wrapper == null) {
            throw new IllegalStateException("Internal error: The TTSEngineInterface has already been closed.");
        }
    }


}
