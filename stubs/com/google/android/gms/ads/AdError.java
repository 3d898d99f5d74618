package com.google.android.gms.ads;

/** Stand-in for a Google Mobile Ads error. */
public class AdError {
    private final int code;
    private final String message;

    /**
     * The library's constructor also takes an error domain.
     */
    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
