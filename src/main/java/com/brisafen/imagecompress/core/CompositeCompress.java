/*
 * Collects compressions so one destroy call stops them all and empties the list; any compression
 * added afterwards is held until the next destroy.
 */
package com.brisafen.imagecompress.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The compressions a screen started, stopped together.
 */
public class CompositeCompress {

    private final List<IImageCompress> mCompresses = new ArrayList<>();

    public void add(IImageCompress compress) {
        mCompresses.add(compress);
    }

    public void destroy() {
        for (IImageCompress compress : mCompresses) {
            compress.destroy();
        }
        mCompresses.clear();
    }
}
