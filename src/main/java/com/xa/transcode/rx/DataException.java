/*
 * Checked exception carrying the response code of a failed reply alongside its message.
 */
package com.xa.transcode.rx;

public final class DataException extends Exception {
    private String code;

    public DataException(String code, String message) {
        super(message);
        this.code = code;
    }
}
