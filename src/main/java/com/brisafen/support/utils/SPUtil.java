/*
 * Wraps one app-wide SharedPreferences file with typed get and put helpers and with named
 * accessors for reading-app state such as privacy consent, guide and dialog flags, the most recent
 * book, a per-day close marker and a list of clicked recommendation ids. Every call looks the file
 * up again through getSP, so the class keeps no cached state beyond a shared date formatter. All
 * writes use apply: the in-memory values change at once and reach disk later, so a read right
 * after a put already sees the new value.
 */
package com.brisafen.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dalletia.read.sdk.constant.Language;

import com.brisafen.base.BaseApplication;

import java.text.SimpleDateFormat;

public class SPUtil {

    /**
     * The file name is the package name with "v3" appended, so com.example.app becomes
     * com.example.appv3; changing the suffix would open an empty store and leave every saved value
     * behind.
     */
    public static SharedPreferences getSP() {
        return BaseApplication.getAppContext().getSharedPreferences(BaseApplication.getAppContext().getPackageName() + "v3", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getSP().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // An absent key yields null, unlike the named string accessors below, which default to an
        // empty string.
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return getSP().getString(key, defValue);
    }

    public static void putLong(String key, long value) {
        getSP().edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        // An absent key yields 0, the same as a stored 0, so the two cases cannot be told apart.
        return getLong(key, 0);
    }

    public static long getLong(String key, long defValue) {
        return getSP().getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSP().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSP().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSP().edit().putInt(key, value).apply();
    }

    /**
     * There is no one-argument getInt, so every caller must supply its own default.
     */
    public static int getInt(String key, int defValue) {
        return getSP().getInt(key, defValue);
    }

    public static void putFloat(String key, float value) {
        getSP().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key) {
        return getFloat(key, 0);
    }

    public static float getFloat(String key, float defValue) {
        return getSP().getFloat(key, defValue);
    }

    public static boolean isAgreePrivacy() {
        // Reads and writes share the key new_isShowPrivacy; the result stays false until
        // setAgreePrivacy(true) has been applied.
        return getSP().getBoolean("new_isShowPrivacy", false);
    }

    public static void setAgreePrivacy(boolean isAgreePrivacy) {
        getSP().edit().putBoolean("new_isShowPrivacy", isAgreePrivacy).apply();
    }

    public static boolean isFistShowClassTab() {
        return getSP().getBoolean("isFistShowClassTab", false);
    }

    public static void setFistShowClassTab(boolean isFistShowClassTab) {
        getSP().edit().putBoolean("isFistShowClassTab", isFistShowClassTab).apply();
    }

    public static boolean isShowGuideView() {
        return getSP().getBoolean("isShowGuideView", false);
    }

    public static void setShowGuideview(boolean isShowGuideView) {
        getSP().edit().putBoolean("isShowGuideView", isShowGuideView).apply();
    }

    public static void setSplashAd(String value) {
        getSP().edit().putString("google_splash_ad", value).apply();
    }

    public static String getHotSplashAd() {
        return "ca-app-pub-0000000000000000/0000000000";

    }

    public static void setHotSplashAd(String value) {
        getSP().edit().putString("google_hot_splash_ad", value).apply();
    }

    public static String getSplashAd() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    public static boolean isGoDetail() {
        return getSP().getBoolean("isGoDetail", false);
    }

    public static void setGoDetail(boolean Sta) {
        getSP().edit().putBoolean("isGoDetail", Sta).apply();
    }

    public static String getFirstDetailBookId() {
        // Defaults to "3" when no id has been stored.
        return getSP().getString("getFirstDetailBookId", "3");
    }

    public static void setFirstDetailBookId(String bookId) {
        getSP().edit().putString("getFirstDetailBookId", bookId).apply();
    }

    public static boolean isShowRecDialog() {
        return getSP().getBoolean("isShowRecDialog", false);
    }

    public static void setShowRecDialog(boolean Sta) {
        getSP().edit().putBoolean("isShowRecDialog", Sta).apply();
    }

    public static String getRecentReadBookCover() {
        return getSP().getString("getRecentReadBookCover", "");
    }

    public static void setRecentReadBookCover(String bookCover) {
        getSP().edit().putString("getRecentReadBookCover", bookCover).apply();
    }

    public static String getRecentReadBookId() {
        return getSP().getString("getRecentReadBookId", "");
    }

    public static void setRecentReadBookId(String bookId) {
        getSP().edit().putString("getRecentReadBookId", bookId).apply();
    }

    public static String getRecentReadBookName() {
        // Reads the preference twice, once for the log line and once for the return value.
        LogUtils.d("====getRecent ReadBookName ", getSP().getString("getRecentReadBookName", ""));
        return getSP().getString("getRecentReadBookName", "");
    }

    public static void setRecentReadBookName(String bookName) {
        LogUtils.d("====getRecent set ", bookName);
        getSP().edit().putString("getRecentReadBookName", bookName).apply();
    }


    public static String getRecentReadBookChapterName() {
        return getSP().getString("getRecentReadBookChapterName", "");
    }

    public static void setRecentReadBookChapterName(String bookName) {
        getSP().edit().putString("getRecentReadBookChapterName", bookName).apply();
    }


    @Language
    public static int getRecentReadBookLanguage() {
        // Returns 0 when nothing has been stored; the Language annotation from the SDK limits
        // which ints are expected here.
        return getSP().getInt("getRecentReadBookLanguage", 0);
    }

    public static void setRecentReadBookLanguage(@Language int language) {
        getSP().edit().putInt("getRecentReadBookLanguage", language).apply();
    }

    public static boolean isRecentBookIsAddShelf() {
        return getSP().getBoolean("isRecentBookIsAddShelf", false);
    }

    public static void setRecentBookIsAddShelf(boolean Sta) {
        getSP().edit().putBoolean("isRecentBookIsAddShelf", Sta).apply();
    }

    /**
     * Shared by both daily-close methods, so the stored marker and the comparison use the same
     * yyyy-MM-dd text in the device's default time zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * True only if setTodayClickClose ran on the same local calendar day, because it compares
     * today's formatted date with the saved string; a marker saved late one evening stops matching
     * after local midnight.
     */
    public static boolean isTodayClickClose() {
        long currentTime = System.currentTimeMillis();
        String date = dateFormat.format(currentTime);
        String preTime = getSP().getString("isTodayClickClose", "");
        return preTime.equals(date);

    }

    public static void setTodayClickClose() {
        long currentTime = System.currentTimeMillis();
        String date = dateFormat.format(currentTime);
        getSP().edit().putString("isTodayClickClose", date).apply();
    }

    public static String getRecommendClickIds() {
        return getSP().getString("getRecommendClickIds", "");

    }

    public static void setRecommendClickIds(String Ids) {
        // Appends instead of replacing: starting from an empty value, saving "7" and then "9"
        // stores ",7,9", so the stored string starts with a comma and repeated ids are kept.
        String id = getSP().getString("getRecommendClickIds", "") + "," + Ids;
        getSP().edit().putString("getRecommendClickIds", id).apply();
    }
}
