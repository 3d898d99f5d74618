/*
 * Holds the analytics event names and a tracker that sends each event to both TrackHelper and
 * Firebase Analytics. track logs the event and its parameters, then calls TrackHelper with the map
 * or without it depending on whether the map has entries. It then copies every parameter as a
 * string into a Bundle and logs the event to Firebase. The Firebase instance is created from the
 * application context when the class loads, so that context must exist before the class is first
 * used.
 */
package com.brisafen.support.track;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brisafen.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class AppEventTrack {

    /**
     * The string values, not the field names, are what track passes on, so editing a value changes
     * the event name that is reported.
     */
    public static final String EVENT_BRANCH_MAIN = "book_detail_from_branch_main";
    public static final String EVENT_BRANCH_SPLASH = "book_detail_from_branch_splash";


    // 广告
    public static final String EVENT_AD_KAIPING_REQUEST = "Ad_kaiping_request";
    public static final String EVENT_AD_KAIPING_REQUEST_SUCCESS = "Ad_kaiping_request_success";
    public static final String EVENT_AD_KAIPING_SHOW = "Ad_kaiping_show";
    public static final String EVENT_AD_KAIPING_CLICK = "Ad_kaiping_click";
    public static final String EVENT_AD_KAIPING_CLOSE = "Ad_kaiping_close";
    public static final String EVENT_AD_VIDEO_LOADSHOW_DOWNLOAD_REQUEST = "Ad_video_loadshow_download_request";
    public static final String EVENT_AD_VIDEO_LOADSHOW_DOWNLOAD_SHOW = "Ad_video_loadshow_download_show";
    // 推荐
    public static final String EVENT_REC_DIALOG_BOOK_CLICK = "Recommend_popupwindow";
    public static final String EVENT_RECOMMEND_LIBEL = "Recommend_libel";
    public static final String EVENT_REC_DISCOVER_TOP_MORE = "Recommend_discover_top_more";

    // 我的
    public static final String EVENT_TAB_ME_LOGIN_CLICK = "Profile_login";
    public static final String EVENT_PROFILE_FEEDBACK = "Profile_feedback";
    public static final String EVENT_PROFILE_WHATSAPP = "Profile_whatsapp";
    // 阅读页
    public static final String EVENT_READER_DOWNLOAD_OPTIONS = "Reader_download_options";
    public static final String EVENT_AF_ADS_YDQHF_TIME = "af_ads_ydqhf_time";
    public static final String EVENT_AF_LOGIN_CLICK = "af_login_class";
    public static final String EVENT_AF_LOGIN_RES_NUM = "af_login_res_num";
    public static final String EVENT_AF_GENDER_PREFERENCE = "af_gender_preference";
    public static final String EVENT_AF_BOOK_ADD_BOOKSHELF = "af_book_add_bookshelf";
    public static final String EVENT_AF_BOOK_DETAIL_FROM = "book_detail_from";
    public static final String EVENT_AF_CLICK_TAB = "af_click_tab";
    public static final String EVENT_AF_CLICK_BOOK_ID = "af_click_book_id";
    // 搜索页
    public static final String EVENT_AF_SEARCH_IN = "af_search_in";
    public static final String EVENT_AF_SEARCH_HISTORY_LIST_CLICK = "af_search_history_list_click";
    public static final String EVENT_AF_SEARCH_RESULT = "af_search_result";
    public static final String EVENT_AF_SEARCH_KEYWORD = "af_search_keyword";
    public static final String EVENT_AF_SEARCH_NOVEL_OUT = "af_search_novel_out";
    public static final String EVENT_AF_SEARCH_RESULT_CLICK = "af_srarch_result_click";
    // 公共
    public static final String CONTENT_TYPE = "af_content_type";

    public static final String EVENT_SETTING_HAOPING = "Setting_haoping";
    public static final String EVENT_SETTING_HAOPING_MARKET = "Setting_haoping_market";

    public static final String EVENT_SETTING_HAOPING_START = "Setting_haoping_start";

    public static final String EVENT_BOOKDETAIL_PINGFEN = "Bookdetail_pingfen";

    public static final String EVENT_READER_PINGFEN = "Reader_pingfen";

    //firebase 事件
    private static FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication.getAppContext());


    /**
     * The map is empty rather than null, so TrackHelper gets the call without parameters and
     * Firebase gets an empty Bundle.
     */
    public static void track(String event) {
        track(event, new HashMap<>());
    }

    public static void track(String event, Map<String, ?> params) {

        // The log format depends only on whether params is null; an empty map is printed like any
        // other map.
        Log.d("埋点", params == null ? String.format("埋点事件名:  埋点参数 :%spentTimes", event) : String.format("埋点事件名:%s  埋点参数 :%s", event, params));


        // Null and empty maps both take the call that sends no parameters to TrackHelper.
        if (params != null && !params.isEmpty()) {
            TrackHelper.track(BaseApplication.getAppContext(), event, params);
        } else {
            TrackHelper.track(BaseApplication.getAppContext(), event);
        }

        // 同时上传到 firebase
        Bundle bundle = new Bundle();
        // String.valueOf turns each value into text, so a number 5 is sent as "5" and a null value
        // as "null"; Firebase sees every parameter as a string.
        if (null != params) {
            for (String key : params.keySet()) {
                bundle.putString(key,String.valueOf(params.get(key)));
            }
        }
        // Firebase always receives the event, with an empty Bundle when params is null or empty.
        mFirebaseAnalytics.logEvent(event,bundle);
    }

}
