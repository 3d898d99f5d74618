/*
 * Holds app-wide reading and ad settings in one lazily created instance. A few values are cached
 * in preferences through SPUtil, and the rest arrive asynchronously from A/B config requests that
 * init starts. Each request's onSuccess parses the JSON field experiment_variable and overwrites
 * one field, so the field initializers act as defaults until the replies arrive. isNeedAd combines
 * the ad-free window, the remote switch and AdConfig's first-install rule. init must run first,
 * because the requests need context and isNeedAd needs adFreeStartTime.
 */
package com.belrivel.pxreader.manager;

import android.content.Context;

import com.belrivel.mcabtest.MCABTestManager;
import com.belrivel.pxreader.genderinterest.GenderInterestUtil;
import com.belrivel.qbxsreader.bookstore.data.bean.AreaBean;
import com.belrivel.qbxsreader.support.net.SystemApi;
import com.brisafen.support.AdConfig;
import com.brisafen.support.net.RetrofitApi;
import com.brisafen.support.net.SimpleObserver;
import com.brisafen.support.rxjava.RxHelper;
import com.brisafen.support.utils.LogUtils;
import com.brisafen.support.utils.MachineManager;
import com.brisafen.support.utils.SPUtil;
import com.brisafen.support.utils.Store;

import org.json.JSONObject;

public class QbxsBookCacheManager {

    private static final String SP_BOOK_GUIDED = "spBookGuided";
    private static final String SP_INTER_AD_TIME = "interAdIntervalTime";
    private static final String SP_AD_FREE_START_TIME = "adFreeStartTime";
    private static final String SP_LOCAL_AREA = "local_area";
    private static QbxsBookCacheManager instance;
    /**
     * Stays -1 until the quan_ads_feed reply arrives; a reply without the key sets it to 0, the
     * default of optInt.
     */
    private int adIntervalPage = -1;
    /**
     * Passed to AdConfig.isLoadAd; 2 until the quan_ads_noads reply replaces it.
     */
    private int firstInstallFreeAdHour = 2;
    /**
     * interAdIntervalTime is in milliseconds, and 0 means no gap is required. adFreeStartTime is
     * null until it is read from preferences and holds the time until which ads stay off.
     */
    private Long interAdIntervalTime = 0L, adFreeStartTime;
    private boolean isNeedAd = true;
    private String whatsappUrl;
    private Context context;
    private boolean isMlxy;
    private Boolean bookGuided;
    /**
     * -1 marks the last-show time as not yet read from preferences.
     */
    private long interAdPreShowTime = -1L;
    private int chapterOffLoadInterstitialAd = 0;
    private boolean appRateSwitch = false;

    private QbxsBookCacheManager() {
    }

    /**
     * Lazily creates the single instance; the inner null check stops two threads that both passed
     * the outer check from each creating one.
     */
    public static QbxsBookCacheManager getInstance() {
        if (null == instance) {
            synchronized (QbxsBookCacheManager.class) {
                if (null == instance) {
                    instance = new QbxsBookCacheManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Kept as the application context because this singleton outlives any activity. It is set
        // first because every config request below reads it.
        this.context = context.getApplicationContext();
        // Uses the area cached by an earlier getLocalArea run, so isMlxy can be read before this
        // launch's area request returns.
        isMlxy = SPUtil.getString(SP_LOCAL_AREA, "").contains("马来西亚");
        adFreeStartTime = getAdFreeStartTime();
        getInterAdStatus();
        getAdStatus();
        getLocalArea();
        getChapterOffLoad();
        getAppRateSwitch();
        getMultiLanguageSwitch();

    }

    public boolean isBoy() {
        return 1 == getGender();
    }

    public String getGenderType() {
        // Any gender value other than 1, including 0, maps to "woman".
        return 1 == getGender() ? "man" : "woman";
    }
    public int getGender(){
        return GenderInterestUtil.Companion.getGenderInterest().getGender();
    }

    public boolean isMlxy() {
        return isMlxy;
    }

    public boolean isAppRateSwitch() {
        return appRateSwitch;
    }

    public boolean getBookGuided() {
        // null means not yet read. After the first read the cached value is returned, and
        // updateBookGuided keeps the cache and preferences in step.
        if (null == bookGuided) {
            bookGuided = SPUtil.getBoolean(SP_BOOK_GUIDED, false);
        }
        return bookGuided;
    }

    public void updateBookGuided(boolean isGuided) {
        bookGuided = isGuided;
        SPUtil.putBoolean(SP_BOOK_GUIDED, isGuided);
    }

    public long getAdFreeStartTime() {
        if (adFreeStartTime == null) {
            adFreeStartTime = SPUtil.getLong(SP_AD_FREE_START_TIME, 0);
        }
        return adFreeStartTime;
    }

    public void saveToAddAdCanLoadTime(long addValue) {
        // A stored end in the past restarts the window from now, and a future one is extended.
        // Example with now = T: stored 0 and addValue 3600000 gives T+3600000, and a second such
        // call before then gives T+7200000.
        long preFreeAdTime = SPUtil.getLong(SP_AD_FREE_START_TIME, 0);
        if (preFreeAdTime < System.currentTimeMillis()) {
            preFreeAdTime = System.currentTimeMillis();
        }
        SPUtil.putLong(SP_AD_FREE_START_TIME, preFreeAdTime + addValue);
        adFreeStartTime = preFreeAdTime + addValue;
    }

    public boolean isNeedAd() {
        // Inside the ad-free window no ad is allowed, whatever the remote switch says;
        // adFreeStartTime must already have been loaded by init.
        if (adFreeStartTime > System.currentTimeMillis()) {
            return false;
        }
        return isNeedAd && AdConfig.isLoadAd(context, firstInstallFreeAdHour);
    }

    public int getChapterOffLoadInterstitialAd() {
        return chapterOffLoadInterstitialAd;
    }

    public boolean isInInterAdTime() {
        // True when more than interAdIntervalTime ms have passed since the last recorded show.
        // With no show stored the time read is 0, so the result is true; with a 30-minute interval
        // and a show 10 minutes ago it is false.
        return System.currentTimeMillis() - getInterAdPreShowTime() > interAdIntervalTime;
    }

    public void updateShowInterAdTime() {
        // Kept both in memory and in preferences, so the gap still holds after a restart.
        interAdPreShowTime = System.currentTimeMillis();
        SPUtil.putLong(SP_INTER_AD_TIME, interAdPreShowTime);
    }

    private long getInterAdPreShowTime() {
        if (interAdPreShowTime == -1) {
            interAdPreShowTime = SPUtil.getLong(SP_INTER_AD_TIME, 0);
        }
        return interAdPreShowTime;
    }

    /**
     * 获取间隔多少页显示广告
     */
    public int getAdIntervalPage() {
        return adIntervalPage;
    }

    public String getWhatsappUrl() {
        return whatsappUrl;
    }

    /**
     * 广告频率
     */
    public void getInterAdStatus() {
        MCABTestManager.getOkHttpAbTestConfig("quan_ads_inter_display", MachineManager.instance().getMachine(context), true, new SimpleOkHttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String value = jsonObject.optString("experiment_variable");
                    String[] valArr = value.split(",");
                    // Example: "5,30" passes the length check and gives 30 * 60 * 1000 = 1800000
                    // ms. A value with no second field, or a non-numeric one, throws; the catch
                    // below absorbs it and leaves the interval unchanged.
                    if (value.length() > 2) {
                        //第二项为插屏间隔的分钟数
                        interAdIntervalTime = Long.valueOf(valArr[1]) * 60 * 1000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 章节离线缓存是否关闭广告
     */
    public void getChapterOffLoad() {
        MCABTestManager.getOkHttpAbTestConfig("quan_ads_chaye", MachineManager.instance().getMachine(context), true, new SimpleOkHttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing or non-numeric value gives 0.
                    chapterOffLoadInterstitialAd = jsonObject.optInt("experiment_variable", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 应用内评分弹出开关
     */
    public void getAppRateSwitch() {
        MCABTestManager.getOkHttpAbTestConfig("quan_my_pingfen", MachineManager.instance().getMachine(context), true, new SimpleOkHttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only the exact string "1" turns rating on; a missing key falls back to "0",
                    // which keeps it off.
                    appRateSwitch = "1".equals(jsonObject.optString("experiment_variable", "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 多语言开关
     */
    public void getMultiLanguageSwitch() {
        MCABTestManager.getOkHttpAbTestConfig("quan_onlyENGLISH", MachineManager.instance().getMachine(context), true, new SimpleOkHttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing key counts as "1", so multi-language support is turned off unless
                    // the config sends some other value.
                    boolean isOnlyEnglish = "1".equals(jsonObject.optString("experiment_variable", "1"));
                    Store.instance().setNeedMultiLanguage(!isOnlyEnglish);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void getAdStatus() {
        //开关
        MCABTestManager.getOkHttpAbTestConfig("quan_ads_display", MachineManager.instance().getMachine(context), true, new SimpleOkHttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    LogUtils.d("quan_ads_display : " + s);
                    JSONObject jsonObject = new JSONObject(s);
                    // Ads stay on only for the exact value "open"; any other value, or a missing
                    // key, switches them off.
                    isNeedAd = "open".equals(jsonObject.optString("experiment_variable"));
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
        //安装免费广告
        MCABTestManager.getOkHttpAbTestConfig("quan_ads_noads", MachineManager.instance().getMachine(context), true, new SimpleOkHttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    LogUtils.d("quan_ads_noads : " + s);
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing key passes 0 hours to AdConfig.isLoadAd.
                    firstInstallFreeAdHour = jsonObject.optInt("experiment_variable");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //广告间隔页数
        MCABTestManager.getOkHttpAbTestConfig("quan_ads_feed", MachineManager.instance().getMachine(context), true, new SimpleOkHttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    LogUtils.d("quan_ads_feed : " + s);
                    JSONObject jsonObject = new JSONObject(s);
                    adIntervalPage = jsonObject.optInt("experiment_variable");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        MCABTestManager.getOkHttpAbTestConfig("quan_my_whatsapp", MachineManager.instance().getMachine(context), true, new SimpleOkHttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    LogUtils.d("quan_my_whatsapp : " + s);
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing key stores an empty string here, not null.
                    whatsappUrl = jsonObject.optString("experiment_variable");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getLocalArea() {
        RetrofitApi.getServiceApi(SystemApi.class).getLocationArea()
                .compose(RxHelper.handleResult(null))
                .subscribe(new SimpleObserver<AreaBean>() {
                    @Override
                    public void onNext(AreaBean areaBean) {
                        // The country is written to preferences even when null, so init can read
                        // it on the next launch. isMlxy changes only for a non-null country, so a
                        // null reply keeps the current flag.
                        SPUtil.putString(SP_LOCAL_AREA, areaBean.getCountry());
                        if (null != areaBean.getCountry()) {
                            isMlxy = areaBean.getCountry().contains("马来西亚");
                        }
                    }
                });
    }
}
