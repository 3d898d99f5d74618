package com.brisafen.support.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app server writes them: days as yyyy-MM-dd, times as yyyy-MM-dd HH:mm:ss.
 */
public class DateUtils {

    private static final String[] EN_MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public static String parseTimeToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** Milliseconds of a yyyy-MM-dd HH:mm:ss time, or 0 when it can't be read. */
    public static long parseTimeToMillisecond(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 1 to 12 as Jan to Dec; any other number gives "". */
    public static String getEnMonthByNumber(int month) {
        return month >= 1 && month <= 12 ? EN_MONTHS[month - 1] : "";
    }
}
