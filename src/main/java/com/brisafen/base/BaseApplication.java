package com.brisafen.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;

import java.lang.ref.WeakReference;

/**
 * Base of the app's Application: keeps the application context and the activity in front, so
 * strings can be read through the activity whose resources carry the switched language.
 */
public class BaseApplication extends Application {

    private static Context sContext;
    private static WeakReference<Activity> sCurrentActivity = new WeakReference<>(null);

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sCurrentActivity.get() == activity) {
                    sCurrentActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public static Context getAppContext() {
        return sContext;
    }

    /** The activity in front, or null. */
    public static Activity getCurrentActivity() {
        return sCurrentActivity.get();
    }

    /**
     * Reads the string through the current activity, whose configuration carries the language
     * chosen in Store; without one, through the application context.
     */
    public static String getStringWithActivity(@StringRes int resId) {
        Activity activity = sCurrentActivity.get();
        Context context = activity != null && !activity.isFinishing() ? activity : sContext;
        return context.getString(resId);
    }
}
