/*
 * Holds a single untyped data field with no accessors, so only reflection-based code can read or
 * write it.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

public class PrivacyConfigBean {
    private Object data;
}
