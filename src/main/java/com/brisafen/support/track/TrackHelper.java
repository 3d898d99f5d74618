package com.brisafen.support.track;

import android.content.Context;

import com.brisafen.support.utils.LogUtils;

import java.util.Map;

/**
 * The app's event tracker. No attribution backend is part of the app, so events are written to
 * the log.
 */
public class TrackHelper {

    private static final String TAG = "Track";

    public static void track(Context context, String event) {
        LogUtils.d(TAG, event);
    }

    public static void track(Context context, String event, Map<String, ?> params) {
        LogUtils.d(TAG, event + " " + params);
    }
}
