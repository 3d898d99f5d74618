/*
 * Holds two string key constants, each equal to its own name.
 */
package com.belrivel.pxreader.utils;

public interface SPConfig {

    String CLICK_ADD_TO_SHELF = "CLICK_ADD_TO_SHELF";
    String CLICK_TO_READ = "CLICK_TO_READ";
}
