package com.brisafen.imagecompress.bean;

/**
 * A picture to compress: its source file and, once compressed, the smaller copy.
 */
public class Photo {

    private final String sourcePath;
    private String compressPath;

    public Photo(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
