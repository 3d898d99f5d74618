/*
 * Replacement for SmartRefreshLayout 1.x's DensityUtil (com.scwang.smartrefresh, not served
 * here): only dp2px, which the app calls.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    /** dp to pixels at the system's density, rounded. */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
