/*
 * Holds the app's chosen display language in a lazily created singleton, saving it as JSON through
 * SPUtil and caching it in memory. getLanguageLocal is the one read path: it returns the cached
 * SPLocale; otherwise it loads the saved one when multi-language is enabled, forces English when
 * it is not, and falls back to the system locale. The language checks, getChannel and
 * switchLanguage all work from that result, and switchLanguage applies it to an activity's
 * resource configuration.
 */
package com.brisafen.support.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;

import java.util.Locale;

public class Store {

    private static Store instance;

    public static Store instance() {
        if (Store.instance == null)
            synchronized (Store.class) {
                if (Store.instance == null)
                    Store.instance = new Store();
            }
        return Store.instance;
    }

    private static final String SP_LOCALE = "sp_locale";
    /**
     * The cached choice; once it is set, later reads return it without checking the flag or
     * storage again.
     */
    private SPLocale currLocale;

    public void setLanguageLocal(Locale newLocale, boolean isSystem) {
        try {
            // Saves to preferences before updating the cache, so if serialization throws, the
            // cache keeps its previous value.
            SPLocale s = new SPLocale(isSystem, newLocale);
            SPUtil.putString(SP_LOCALE, new Gson().toJson(s));
            currLocale = s;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public SPLocale getLanguageLocal() {
        if (currLocale != null) return currLocale;

        // A saved choice is used only when this flag is on; an empty or unparsable value leaves
        // currLocale null and falls through to the system locale.
        if (isNeedMultiLanguage) {
            String s = SPUtil.getString(SP_LOCALE);
            if (!TextUtils.isEmpty(s)) {
                try {
                    currLocale = new Gson().fromJson(s, SPLocale.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }else {
            currLocale = new SPLocale(false,Locale.ENGLISH);
        }
        if (currLocale == null) {
            currLocale = new SPLocale(true, getSystemLocal());
        }

        return currLocale;
    }


    /**
     * Defaults to false, so unless setNeedMultiLanguage(true) runs before the first
     * getLanguageLocal, the cached locale becomes English and stays English until setLanguageLocal
     * replaces it.
     */
    private boolean isNeedMultiLanguage = false;

    public boolean isNeedMultiLanguage() {
        return isNeedMultiLanguage;
    }

    public void setNeedMultiLanguage(boolean needMultiLanguage) {
        isNeedMultiLanguage = needMultiLanguage;
    }

    public static class SPLocale {
        private boolean isSystem;
        private Locale locale;

        public SPLocale(boolean isSystem, Locale locale) {
            this.isSystem = isSystem;
            this.locale = locale;
        }

        public boolean isSystem() {
            return isSystem;
        }

        public Locale getLocale() {
            return locale;
        }
    }

    public boolean isSystemLocale(){
        return getLanguageLocal().isSystem;
    }

    public boolean isCN() {
        return Locale.CHINESE.getLanguage().equalsIgnoreCase(getLanguageLocal().getLocale().getLanguage());
    }

    public boolean isEnglish() {
        return Locale.ENGLISH.getLanguage().equalsIgnoreCase(getLanguageLocal().getLocale().getLanguage());
    }


    /**
     * Maps English to "en", Chinese to "cn" and Spanish to "es", and any other language to "en".
     */
    public String getChannel() {
        if (instance().isEnglish()) {
            return "en";
        } else if (instance().isCN()) {
            return "cn";
        } else if (instance().isSpain()) {
            return "es";
        } else {
            return "en";
        }
    }


    public boolean isSpain() {
        return "es".equalsIgnoreCase(getLanguageLocal().getLocale().getLanguage());
    }

    public void switchLanguage(Activity context) {
        Locale local = getLanguageLocal().getLocale();
        // Languages other than English, Chinese and Spanish are shown with English resources.
        if (!isEnglish() && !isCN() && !isSpain()) {
            local = Locale.ENGLISH;
        }
        Resources res = context.getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();
        final Configuration conf = res.getConfiguration();
        // Changes the resources' Configuration and applies it with updateConfiguration, so only
        // resources read after this call reflect the new locale.
        conf.locale = local;
        res.updateConfiguration(conf, dm);
    }

    public  Locale getSystemLocal(){
        Locale locale = null;
        try {
            // API 24 and above expose a locale list; its first entry is the primary system locale.
            if (Build.VERSION.SDK_INT >= 24) {
                locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else {
                locale = Resources.getSystem().getConfiguration().locale;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (locale == null) {
            locale = Locale.getDefault();
        }

        return locale;
    }


    /**
     * Returns 1 or 2 when the source text contains one of two fixed markers, checked in that
     * order, and returns 0 for null or any other text.
     */
    public int getLanguageBySources(String source){
        if(source!=null){
            if(source.contains("英文版")){
                return 1;
            }else if(source.contains("西班牙")){
                return 2;
            }
        }
        return 0;
    }
}
