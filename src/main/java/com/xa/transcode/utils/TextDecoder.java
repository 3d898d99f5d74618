package com.xa.transcode.utils;

import android.util.Base64;

/**
 * Decodes the server's ZM_JSON payload, which carries its script Base64-encoded.
 */
public final class TextDecoder {
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
