/*
 * Wraps Gson so that JSON parsing failures come back as null or as an empty list instead of
 * exceptions. The two fromJson methods share the singleton's Gson instance, while parseList is
 * static and builds its own Gson on each call.
 */
package com.xa.transcode.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class GsonManager {

    private static final GsonManager instance = new GsonManager();

    private Gson gson = new Gson();

    public static GsonManager getInstance() {
        return instance;
    }

    /**
     * json 字符串转对象
     */
    public final <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            Log.d("GsonManager", "json 解析失败");
            // A failed parse gives the same null as JSON that decodes to null, so callers cannot
            // tell the two apart.
            return null;
        }
    }

    /**
     * json 字符串转对象
     */
    public final <T> T fromJson(String json, Type typeOfT) {
        try {
            return gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            Log.d("GsonManager", "json 解析失败");
            return null;
        }
    }

    /**
     * json 字符串转列表
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        final List<T> list = new ArrayList<>();
        try {
            final JsonParser parser = new JsonParser();
            // Input that is not a JSON array throws here, and the method returns an empty list.
            final JsonArray jsonArr = parser.parse(json).getAsJsonArray();
            final Gson gson = new Gson();
            for (JsonElement jsonElement : jsonArr) {
                final T bean = gson.fromJson(jsonElement, clazz);
                list.add(bean);
            }
        } catch (Exception e) {
            // A failure partway through the loop keeps the beans parsed before it, so the list can
            // be partial: for [a, bad, c] it holds only a.
            Log.d("GsonManager", "jsonList 解析失败");
        }
        return list;
    }

}
