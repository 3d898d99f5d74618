package com.brisafen.support.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters for the app server. The salt the server checks against is not part of
 * the app's sources: it is a setting (the system property "novel.sign.salt"), empty by default.
 */
public class SignUtil {

    public static String salt = System.getProperty("novel.sign.salt", "");

    /** MD5 of the parameters sorted by key, as k1=v1&k2=v2, followed by the salt. */
    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return MD5Util.md5(sb.append(salt).toString());
    }
}
