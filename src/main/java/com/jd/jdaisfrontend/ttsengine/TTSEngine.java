/*
 * Loads the native libraries once during class initialization and exposes the native version
 * query.
 */
package com.jd.jdaisfrontend.ttsengine;

public final class TTSEngine {
    private static final String PRIMARY_LIBNAME = "ttsengine";
    private static final String PCRE_LIBNAME = "pcre";
    private static final String WORLD_LIBNAME = "world";
    private static final String STL_LIBNAME = "c++_shared";

    static {
        init();
    }

    private TTSEngine() {
    }

    /**
     * Loads the C++ runtime, pcre and world before ttsengine. On UnsatisfiedLinkError it prints to
     * stderr and returns false instead of throwing, so loading stops at the first library that
     * fails.
     */
    @SuppressWarnings("all")
    static boolean init() {
        boolean loaded = false;
        try {
            System.loadLibrary(STL_LIBNAME);
            System.loadLibrary(PCRE_LIBNAME);
            System.loadLibrary(WORLD_LIBNAME);
            System.loadLibrary(PRIMARY_LIBNAME);
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            System.err.println("TTSEngine: failed to load native library: " + e.getMessage());
        }
        return loaded;
    }

    static native void initTTSEngine();

    public static native String version();
}
