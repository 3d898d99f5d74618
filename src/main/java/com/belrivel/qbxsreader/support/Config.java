/*
 * Gathers app-wide constants and small wrappers around SPUtil preference keys: login type, the
 * captcha countdown deadline, autoplay on wifi, the first-install and first-shelf-add flags, and
 * phone binding state. Each getter supplies its own default for when the key has never been
 * written. A static map turns the platform keys into display names.
 */
package com.belrivel.qbxsreader.support;

import android.text.TextUtils;

import com.brisafen.support.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class Config {


    /**
     * Type tags for the blocks of article content: paragraphs, titles, images, image captions and
     * videos.
     */
    public interface NewsDetailsConstans {
        //段落
        String KARTICLECONTENTPO_PARAGRAPH = "paragraph";
        //左标题
        String KARTICLECONTENTPO_LEFTTITLE = "lefttitle";
        //居中标题
        String KARTICLECONTENTPO_CENTERTITLE = "centertitle";
        //图片
        String KARTICLECONTENTPO_IMAGE = "image";
        //视频
        String KARTICLECONTENTPO_VIDEO = "video";

        /*文章图片描述*/
        String KARTICLECONTENTPO_IMAGE_DESC = "image-desc";

        String KARTICLECONTENTPO_IMAGE_CENTER = "image-center";

    }

    /**
     * Countdown length in milliseconds: 60 * 1000 = 60,000, which is one minute.
     */
    public static final long DEFAULT_COUNT_DOWN_DURATION = 60 * 1000;

    public static final long REPORT_COUNTDOWN_TIME_SECOND = 30;

    public static final String KEY_LOGIN_TYPE = "key_login_type";
    public static final String KEY_LOGIN_CODE_EXPIRATION_TIME = "key_expiration_time";
    public static final String KEY_AUTO_PLAY_IN_WIFI = "key_auto_play_in_wifi";
    public static final String KEY_IS_NEW_INSTALL = "KEY_IS_NEW_INSTALL";
    public static final String KEY_IS_FIRST_ADD_SHELF = "key_is_first_add_shelf";
    public static final String KEY_IS_BIND_MOBILE = "key_is_bind_mobile";

    public static final String PLATFORM_SINA = "sina";
    public static final String PLATFORM_QQ = "qq";
    public static final String PLATFORM_WECHAT = "weixin";
    public static final String PLATFORM_PHONE = "phone";

    /**
     * Filled once in the static block below, so getPlatformName returns null for any key other
     * than the four platform constants.
     */
    private static Map<String, String> sThirdPartNameMap = new HashMap<>();

    static {
        sThirdPartNameMap.put(PLATFORM_QQ, "QQ");
        sThirdPartNameMap.put(PLATFORM_PHONE, "手机");
        sThirdPartNameMap.put(PLATFORM_WECHAT, "微信");
        sThirdPartNameMap.put(PLATFORM_SINA, "微博");
    }

    public static void setLoginType(String loginType) {
        SPUtil.putString(KEY_LOGIN_TYPE, loginType);
    }

    public static String getLoginType() {
        return SPUtil.getString(KEY_LOGIN_TYPE);
    }


    /**
     * 获取上一次记录的过期时间
     */
    public static long getLoginCaptchaCountDownExpirationTime() {
        // Returns 0 when no deadline has been stored, and getCaptchaCountDownTimeRemaining then
        // falls back to the full default countdown.
        return SPUtil.getLong(KEY_LOGIN_CODE_EXPIRATION_TIME, 0L);
    }

    /**
     * 记录验证码过期时间
     */
    public static void setLoginCaptchaCountDownExpirationTime(long expirationTime) {
        SPUtil.putLong(KEY_LOGIN_CODE_EXPIRATION_TIME, expirationTime);
    }

    /**
     * 根据过期时间计算倒数时间，如果当前时间不小于过期时间，则使用默认的
     */
    public static long getCaptchaCountDownTimeRemaining(long expirationTime) {
        // For example, a deadline 15,000 ms in the future gives 15,000; a deadline that has passed
        // or equals the current time gives the default 60,000.
        long currentTime = System.currentTimeMillis();
        long remaining;
        if (currentTime < expirationTime) {
            remaining = expirationTime - currentTime;
        } else {
            remaining = DEFAULT_COUNT_DOWN_DURATION;
        }
        return remaining;
    }

    /**
     * 是否wifi环境下自动播放
     */
    public static boolean isAutoPlayInWifi() {
        // Defaults to true, so autoplay on wifi is on until the user turns it off.
        return SPUtil.getBoolean(KEY_AUTO_PLAY_IN_WIFI, true);
    }

    /**
     * 设置wifi环境下是否自动播放
     */
    public static void setAutoPlayInWifi(boolean autoPlay) {
        SPUtil.putBoolean(KEY_AUTO_PLAY_IN_WIFI, autoPlay);
    }

    public static String getPlatformName(String platformName) {
        return sThirdPartNameMap.get(platformName);
    }

    /**
     * 是否为新安装的app
     */
    public static boolean isNewInstall() {
        // Reads true until setNewInstall has stored false; there is no method to set it back to
        // true.
        return SPUtil.getBoolean(KEY_IS_NEW_INSTALL, true);
    }

    /**
     * 标记app已经安装过
     */
    public static void setNewInstall() {
        SPUtil.putBoolean(KEY_IS_NEW_INSTALL, false);
    }

    /**
     * 首次添加到书架
     */
    public static boolean isFirstAdd() {
        return SPUtil.getBoolean(KEY_IS_FIRST_ADD_SHELF, true);
    }

    /**
     * Only ever stores false, so after the first shelf add isFirstAdd stays false.
     */
    public static void seFirstAdd() {
        SPUtil.putBoolean(KEY_IS_FIRST_ADD_SHELF, false);
    }

    public static boolean isBindMobile() {
        return SPUtil.getBoolean(KEY_IS_BIND_MOBILE, false);
    }

    public static void setBindMobileState(boolean isBindMobile) {
        SPUtil.putBoolean(KEY_IS_BIND_MOBILE, isBindMobile);
    }

    /**
     * Clears the phone binding flag and stores an empty login type; the other preferences keep
     * their values.
     */
    public static void logout() {
        setBindMobileState(false);
        setLoginType("");
    }

    public static boolean isVideo(String ImagePath){
        // Returns true for any string that is neither null nor empty, whatever that string holds.
        return !TextUtils.isEmpty(ImagePath);
    }
}
