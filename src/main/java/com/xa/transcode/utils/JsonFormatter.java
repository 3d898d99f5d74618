package com.xa.transcode.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * Indents JSON for the log; text that is not JSON comes back as it is.
 */
public final class JsonFormatter {
    public static String format(String json) {
        try {
            return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(JsonParser.parseString(json));
        } catch (RuntimeException e) {
            return json;
        }
    }
}
