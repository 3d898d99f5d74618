package com.dalletia.baseurlreplace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.dalletia.baseurlreplace.callback.OnBaseUrlReplaceCallback;
import com.dalletia.baseurlreplace.util.SPUtil;

/**
 * Points requests made for the app's formal base URL (given by the callback) at another base URL,
 * kept in the prefs file "base_url_replace" (key "base_url"); BaseUrlReplaceInterceptor applies it.
 * The application calls {@link #init} when it starts.
 */
public class BaseUrlReplaceSdk {
    public static final String KEY_BASE_URL = "base_url";
    private static final BaseUrlReplaceSdk INSTANCE = new BaseUrlReplaceSdk();

    private Context context;
    private OnBaseUrlReplaceCallback callback;

    public static BaseUrlReplaceSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, OnBaseUrlReplaceCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
    }

    public Context getContext() {
        return context;
    }

    /** The base URL the app's requests are written for; null before init. */
    @Nullable
    public String getFormalBaseUrl() {
        return callback == null ? null : callback.getCustomFormalBaseUrl();
    }

    /** The base URL requests for the formal one go to instead; empty when none is set. */
    public String getBaseUrl() {
        return SPUtil.getString(KEY_BASE_URL);
    }

    /** Sends the formal base URL's requests to {@code baseUrl} from now on (empty: to the formal one). */
    public void replace(String baseUrl) {
        SPUtil.putString(KEY_BASE_URL, baseUrl);
        if (callback != null) callback.onBaseUrlReplace(baseUrl);
    }

    public void startBaseUrlReplaceEditActivity(Context context) {
        Intent intent = new Intent(context, BaseUrlReplaceEditActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
