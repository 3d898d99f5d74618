/*
 * Maps the store region and sex to a recommendation id string. Only exactly "man" selects the
 * first id; anything else, null included, selects the second.
 */
package com.belrivel.qbxsreader.util;

import com.brisafen.support.utils.Store;

public class RecommendIdUtil {
    public static String getRecommendId(String sex) {
        if (Store.instance().isSpain()) {
            return "man".equals(sex) ? "12" : "13";
        } else if (Store.instance().isEnglish()) {
            return "man".equals(sex) ? "9" : "10";
        } else {
            return "man".equals(sex) ? "14" : "15";
        }
    }
}
