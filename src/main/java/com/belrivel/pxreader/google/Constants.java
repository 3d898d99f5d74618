/*
 * Holds the Google sign-in client id, the billing product ids for the premium plans, and a fixed
 * ordering for those ids.
 */
package com.belrivel.pxreader.google;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Constants {

    public static final String LOGIN_GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";

    public static final String PREMIUM_CONTINUOUS_30_DAYS = "com.qudu.reader_one_month_repeat_subs";
    public static final String PREMIUM_7_DAYS = "com.qudu.reader_oneweek";
    public static final String PREMIUM_30_DAYS = "com.qudu.reader_one_month_repeat";
    public static final String PREMIUM_90_DAYS = "com.qudu.reader_one_quarter_repeat";
    public static final String PREMIUM_ONE_YEAR_DAYS = "com.qudu.reader_one_year_repeat";

    /**
     * Google 计费 id 排序序号
     */
    public static final Map<String, Integer> PREMIUM_SORT = Collections.unmodifiableMap(new HashMap<String, Integer>() {{
        // Lower numbers sort first: PREMIUM_7_DAYS gets 0 and PREMIUM_90_DAYS gets 4. These puts
        // run inside the anonymous HashMap initializer before unmodifiableMap wraps it, so any
        // later put on PREMIUM_SORT throws UnsupportedOperationException.
        put(PREMIUM_7_DAYS, 0);
        put(PREMIUM_CONTINUOUS_30_DAYS, 1);
        put(PREMIUM_ONE_YEAR_DAYS, 2);
        put(PREMIUM_30_DAYS, 3);
        put(PREMIUM_90_DAYS, 4);
    }});
}
