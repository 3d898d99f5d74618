/*
 * String helpers for joining ids, formatting string resources, shortening word counts and
 * converting between simplified and traditional Chinese according to the stored display locale.
 */
package com.brisafen.support.utils;

import android.text.TextUtils;

import com.brisafen.base.BaseApplication;
import com.brisafen.base.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import taobe.tec.jcc.JChineseConvertor;

public class StringUtil {


    public static boolean isPhoneNum(String phone) {
        // Checks only that the value is 11 characters long; it does not check that they are
        // digits.
        return !TextUtils.isEmpty(phone) && phone.length() == 11;
    }

    /**
     * 字符拼接
     */
    public static String jointIdSplitWithChar(List<String> list, char spitWsh) {
        if (list == null)
            return null;
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            sb.append(item).append(spitWsh);
        }
        // Drops the trailing separator, so ["a","b"] with ',' gives "a,b", while an empty list
        // gives an empty string.
        if (sb.length() > 0) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        return sb.toString();
    }

    public static String format(int stringRes, Object... params) {
        return String.format(BaseApplication.getStringWithActivity(stringRes), params);
    }

    public static String getString(int stringRes) {
        return BaseApplication.getStringWithActivity(stringRes);
    }


    public static String getNovelCount(int cnt) {
        // Integer division truncates: 25000 becomes "2W" and 9999 stays "9999", each followed by a
        // space and the words string resource.
        int num = cnt/10000;
        String str = cnt >= 10000 ? num + "W" : String.valueOf(cnt);
        return str + " " +getString(R.string.words);
    }

    public static String change(String source){
        Store store = Store.instance();
        Locale local = store.getLanguageLocal().getLocale();
        // Only an exact zh_CN match counts as simplified; every other locale, non-Chinese ones
        // included, converts to traditional.
        boolean isSimple = Locale.SIMPLIFIED_CHINESE.equals(local);

       return change(source, isSimple);
    }

    public static String change( String source, boolean isSimple) {
        try {
            if(TextUtils.isEmpty(source)){
                return source;
            }
            JChineseConvertor jChineseConvertor = JChineseConvertor.getInstance();
            return isSimple?jChineseConvertor.t2s(source) : jChineseConvertor.s2t(source);
        } catch (IOException e) {
            e.printStackTrace();
            // If the converter fails to load, the input is returned unchanged.
            return source;
        }
    }
}
