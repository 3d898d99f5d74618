package com.brisafen.imagecompress.core;

import android.content.Context;

import java.io.File;

/**
 * Limits of a compression: the longest side in pixels, the largest file size in bytes, and the
 * folder the compressed copies go to (the app's cache by default).
 */
public class CompressConfig {

    private final int maxPixel;
    private final int maxSize;
    private final File outputDir;

    private CompressConfig(Builder builder) {
        this.maxPixel = builder.maxPixel;
        this.maxSize = builder.maxSize;
        this.outputDir = builder.outputDir;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public File getOutputDir() {
        return outputDir;
    }

    public static class Builder {
        private int maxPixel = 1200;
        private int maxSize = 200 * 1024;
        private final File outputDir;

        public Builder(Context context) {
            outputDir = new File(context.getCacheDir(), "compress");
        }

        public CompressConfig create() {
            return new CompressConfig(this);
        }
    }
}
