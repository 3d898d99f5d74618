/*
 * Builds a request signature: parameters are sorted by key, joined as key=value pairs with &,
 * hashed with SHA-256 and returned as uppercase hex.
 */
package com.xa.transcode.utils;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * SHA 256 加密工具类
 */
public final class Sha256Signer {

    public static String buildSignature(Map<String, String> paramsMap) {
        String signStr;
        try {
            List<Map.Entry<String, String>> mappingList = new ArrayList<>(paramsMap.entrySet());
            // Sorting with String.compareTo makes the result independent of map order, so {b=2,
            // a=1} signs a=1&b=2. The order is case-sensitive, so uppercase keys sort before
            // lowercase ones.
            Collections.sort(mappingList, new Comparator<Map.Entry<String, String>>() {
                public final int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return o1.getKey().toString().compareTo(o2.getKey());
                }
            });
            StringBuilder buffer = new StringBuilder();
            for (Map.Entry<String, String> mapping : mappingList) {
                if (mapping.getKey() == null && mapping.getKey() == "") {
                    continue;
                }
                String v = mapping.getValue();
                String k = mapping.getKey();
                // Pairs whose value is null or empty are left out entirely, so {a=1, b=} signs
                // a=1.
                if (v != null && !v.isEmpty()) {
                    buffer.append(k + "=" + v + "&");
                }
            }
            // Drops the trailing &. If no pair was appended, the buffer is empty, substring throws
            // and null is returned, as also happens for a null key during sorting.
            signStr = buffer.toString().substring(0, buffer.toString().length() - 1);
        } catch (Exception e) {
            return null;
        }
        return sha256(signStr).toUpperCase();
    }

    private static String sha256(String data) {
        Log.d("getSHA256", data);
        StringBuffer sb = new StringBuffer();
        String text;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(data.getBytes("UTF-8"));
            byte[] encryption = md.digest();
            for (int i = 0; i < encryption.length; i++) {
                // 0xff masks the sign-extended byte to 0..255, and one-digit results get a leading
                // zero, so each byte yields two hex digits: -1 gives ff and 10 gives 0a.
                String hex = Integer.toHexString(0xff & encryption[i]);
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
            text = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            text = "";

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            text = "";

        }
        Log.d("getSHA256 - 加密", text.toUpperCase());
        // Returns lowercase hex, or an empty string on a digest or encoding failure.
        return text;
    }

}
