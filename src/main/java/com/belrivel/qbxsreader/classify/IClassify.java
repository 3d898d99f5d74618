/*
 * Declares one method through which an implementor returns a String text.
 */
package com.belrivel.qbxsreader.classify;

public interface IClassify {
    String getText();
}
