package com.brisafen.support.utils;

import java.util.Collection;

public class EmptyUtils {

    /** True for a collection that holds at least one element. */
    public static boolean assertNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
