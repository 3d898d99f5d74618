/*
 * Holds shared strings: VIP date texts and a language-dialog flag key.
 */
package com.belrivel.qbxsreader.util;

public interface Constant {

    String VIP_DATE_PATTER = "· %s到期";

    String VIP_DATE_HINT = "· 开通立享多重特权";

    public static final String IS_SHOW_LANGUAGE_DIALOG = "IS_SHOW_LANGUAGE_DIALOG";
}
