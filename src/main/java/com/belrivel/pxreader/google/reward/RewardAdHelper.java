/*
 * Wraps reward-ad strategies from AdManger so a screen can show reward ads under a per-day count
 * kept in SPUtil. Callers configure it through Builder, whose build() runs init(). init()
 * validates the settings, registers the helper as a lifecycle observer, restores today's count
 * from JSON under spKey, and creates two strategies with the same adIndex. loadRewardAd either
 * renders a preloaded ad or starts a new load, and each started load adds one to the stored count.
 * Events from both strategies reach the single OnRewardAdCallback, tagged preload true or false,
 * until ON_DESTROY tears everything down.
 */
package com.belrivel.pxreader.google.reward;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.brisafen.adadapter_controller.reward.BaseRewardAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManger;

import com.belrivel.adsdk.support.base.IEcokRewardAd;
import com.belrivel.pxreader.manager.QbxsBookCacheManager;
import com.google.gson.Gson;
import com.brisafen.support.utils.SPUtil;

import java.util.Calendar;

/**
 * 激励广告辅助工具
 */
public class RewardAdHelper implements LifecycleObserver {

    /**
     * 每日看广告限制上限
     */
    private int maxNum = 3;
    /**
     * 广告优选 index 设置
     */
    private int adIndex = 0;
    /**
     * 是否提前Load广告
     */
    private boolean isPreload = false;
    /**
     * May be null, so every forward checks it first; the boolean passed to each method tells which
     * strategy sent the event.
     */
    private OnRewardAdCallback callback;
    /**
     * An ad delivered by the preload strategy and not yet shown; loadRewardAd renders it once and
     * then clears it.
     */
    private IEcokRewardAd preloadRewardAd;

    private final Gson gson = new Gson();

    /**
     * 上下文相关
     */
    private Lifecycle lifecycle;
    private Activity activity;

    /**
     * sp 持久化字段
     */
    private String spKey;
    /**
     * Today's date string and load count; it stays null when no spKey was given, which lifts the
     * daily cap in loadRewardAd.
     */
    private DailyNum dailyNum;
    private BaseRewardAdStrategy rewardAdStrategy;
    private BaseRewardAdStrategy preloadRewardAdStrategy;

    /**
     * 是否强制加载广告
     */
    private boolean forceNeedAd = false;

    /**
     * Instances come only from Builder, so init() has run before any other method is used.
     */
    private RewardAdHelper() {
    }

    /**
     * Throws RuntimeException when no activity or lifecycle was set or maxNum is zero or negative;
     * the Builder setters check nothing themselves.
     */
    private void init() {
        if (activity == null) {
            throw new RuntimeException("Activity has be not null");
        } else if (lifecycle == null) {
            throw new RuntimeException("Lifecycle has be not null");
        } else if (maxNum <= 0) {
            throw new RuntimeException("MaxNum has be > 0");
        }
        lifecycle.addObserver(this);

        if (spKey != null) {
            String dailyStr = SPUtil.getString(spKey);
            if (!TextUtils.isEmpty(dailyStr)) {
                try {
                    // A malformed stored value only prints its stack trace and leaves dailyNum
                    // null, so a fresh zero count is used below.
                    dailyNum = gson.fromJson(dailyStr, DailyNum.class);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            if (dailyNum == null) {
                dailyNum = new DailyNum();
            } else {
                // A count stored on an earlier day is reset to zero for today; the reset is
                // written back only on the next updateDailyNum.
                String dateStr = DailyNum.getTodayStr();
                if (!dateStr.equals(dailyNum.date)) {
                    dailyNum.date = dateStr;
                    dailyNum.num = 0;
                }
            }
        }

        rewardAdStrategy = AdManger.getRewardAd(activity, adIndex);
        // This strategy renders each received ad at once, then reports the event with preload
        // false.
        rewardAdStrategy.setAdLoadResultCallback(new SimpleRewardAdCallback() {
            @Override
            public void onAdReceive(IEcokRewardAd rewardAd) {
                if (rewardAd != null) {
                    rewardAd.render();
                }
                if (callback != null) {
                    callback.onAdReceive(false);
                }
            }

            @Override
            public void onAdLoadFailed(String error) {
                if (callback != null) {
                    callback.onAdFailed(false);
                }
            }

            @Override
            public void onAdExpose(IEcokRewardAd rewardAd) {
                if (callback != null) {
                    callback.onAdExpose(false);
                }
            }

            @Override
            public void onAdClick(IEcokRewardAd rewardAd) {
                if (callback != null) {
                    callback.onAdClick(false);
                }
            }

            @Override
            public void onAdClose(IEcokRewardAd rewardAd) {
                if (callback != null) {
                    callback.onAdClose(false);
                }
            }

            @Override
            public void onReward(IEcokRewardAd rewardAd) {
                if (callback != null) {
                    callback.onReward(false);
                }
            }
        });
        preloadRewardAdStrategy = AdManger.getRewardAd(activity, adIndex);
        preloadRewardAdStrategy.setAdLoadResultCallback(new SimpleRewardAdCallback() {
            @Override
            public void onAdReceive(IEcokRewardAd rewardAd) {
                // The ad is kept rather than rendered; loadRewardAd shows it on the next call.
                preloadRewardAd = rewardAd;
                if (callback != null) {
                    callback.onAdReceive(true);
                }
            }

            @Override
            public void onAdLoadFailed(String error) {
                if (callback != null) {
                    callback.onAdFailed(true);
                }
            }

            @Override
            public void onAdExpose(IEcokRewardAd rewardAd) {
                if (callback != null) {
                    callback.onAdExpose(true);
                }
            }

            @Override
            public void onAdClick(IEcokRewardAd rewardAd) {
                if (callback != null) {
                    callback.onAdClick(true);
                }
            }

            @Override
            public void onAdClose(IEcokRewardAd rewardAd) {
                if (callback != null) {
                    callback.onAdClose(true);
                }
            }

            @Override
            public void onReward(IEcokRewardAd rewardAd) {
                if (callback != null) {
                    callback.onReward(true);
                }
            }
        });
    }

    /**
     * Runs on ON_DESTROY of the lifecycle given to the Builder. Afterwards rewardAdStrategy is
     * null, so loadRewardAd does nothing and isCanLoadAd returns false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        preloadRewardAd = null;
        callback = null;

        lifecycle = null;
        activity = null;
        if (rewardAdStrategy != null) {
            rewardAdStrategy.destroy();
            rewardAdStrategy = null;
        }
        if (preloadRewardAdStrategy != null) {
            preloadRewardAdStrategy.destroy();
            preloadRewardAdStrategy = null;
        }
    }

    /**
     * True only when a count exists and no load has been counted today, so it is always false
     * without spKey.
     */
    public boolean isFirstLoad() {
        return dailyNum != null && dailyNum.getNum() == 0;
    }

    /**
     * Uses the same gate as loadRewardAd but also requires spKey and a count below maxNum. It is
     * therefore false for a helper built without spKey, even though loadRewardAd would still load.
     */
    public boolean isCanLoadAd() {
        return rewardAdStrategy != null
                && (forceNeedAd || QbxsBookCacheManager.getInstance().isNeedAd())
                && spKey != null
                && dailyNum != null && dailyNum.getNum() < maxNum;
    }

    public void loadRewardAd() {
        if (rewardAdStrategy != null
                && (forceNeedAd || QbxsBookCacheManager.getInstance().isNeedAd())
                && !(spKey != null && dailyNum == null)) {
            // A waiting preloaded ad is rendered without checking the cap, and a replacement
            // preload starts and is counted.
            if (isPreload && preloadRewardAd != null) {
                preloadRewardAd.render();
                preloadRewardAd = null;
                innerLoadRewardAd(true);
            } else if (dailyNum == null || dailyNum.getNum() < maxNum) {
                innerLoadRewardAd(false);
                if (isPreload) {
                    innerLoadRewardAd(true);
                }
            }
        }
    }

    /**
     * Reports onAdLoading before starting the load; the count rises when a load starts, not when
     * the ad arrives or rewards.
     */
    private void innerLoadRewardAd(boolean preload) {
        if (preload) {
            if (preloadRewardAdStrategy != null) {
                if (callback != null) {
                    callback.onAdLoading(true);
                }
                preloadRewardAdStrategy.loadAd();
                updateDailyNum();
            }
        } else {
            if (rewardAdStrategy != null) {
                if (callback != null) {
                    callback.onAdLoading(false);
                }
                rewardAdStrategy.loadAd();
                updateDailyNum();
            }
        }
    }

    /**
     * Saves the incremented count as JSON; if serializing or saving fails, the in-memory count has
     * still risen.
     */
    private void updateDailyNum() {
        if (dailyNum != null && spKey != null) {
            dailyNum.num += 1;
            try {
                String numStr = gson.toJson(dailyNum);
                SPUtil.putString(spKey, numStr);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Every setter writes straight into one helper instance, and each call of build() runs init()
     * again on that same instance.
     */
    public static class Builder {
        private final RewardAdHelper rewardAdHelper;

        public Builder() {
            rewardAdHelper = new RewardAdHelper();
        }

        public Builder lifecycle(Lifecycle lifecycle) {
            rewardAdHelper.lifecycle = lifecycle;
            return this;
        }

        public Builder activity(Activity activity) {
            rewardAdHelper.activity = activity;
            return this;
        }

        public Builder spKey(String spKey) {
            rewardAdHelper.spKey = spKey;
            return this;
        }

        public Builder maxNum(int maxNum) {
            rewardAdHelper.maxNum = maxNum;
            return this;
        }

        public Builder adIndex(int adIndex) {
            rewardAdHelper.adIndex = adIndex;
            return this;
        }

        public Builder isPreload(boolean isPreload) {
            rewardAdHelper.isPreload = isPreload;
            return this;
        }

        public Builder forceNeedAd(boolean forceNeedAd) {
            rewardAdHelper.forceNeedAd = forceNeedAd;
            return this;
        }

        public Builder callback(OnRewardAdCallback callback) {
            rewardAdHelper.callback = callback;
            return this;
        }

        public RewardAdHelper build() {
            rewardAdHelper.init();
            return rewardAdHelper;
        }
    }

    /**
     * The default methods only log the event with its preload flag; subclasses override the ones
     * they need.
     */
    public static class OnRewardAdCallback {
        public void onAdLoading(boolean preload) {
            Log.d(OnRewardAdCallback.class.getSimpleName(), "onAdLoading : " + preload);
        }

        public void onAdReceive(boolean preload) {
            Log.d(OnRewardAdCallback.class.getSimpleName(), "onAdReceive : " + preload);
        }

        public void onAdFailed(boolean preload) {
            Log.d(OnRewardAdCallback.class.getSimpleName(), "onAdFailed : " + preload);
        }

        public void onAdExpose(boolean preload) {
            Log.d(OnRewardAdCallback.class.getSimpleName(), "onAdExpose : " + preload);
        }

        public void onAdClick(boolean preload) {
            Log.d(OnRewardAdCallback.class.getSimpleName(), "onAdClick : " + preload);
        }

        public void onAdClose(boolean preload) {
            Log.d(OnRewardAdCallback.class.getSimpleName(), "onAdClose : " + preload);
        }

        public void onReward(boolean preload) {
            Log.d(OnRewardAdCallback.class.getSimpleName(), "onReward : " + preload);
        }
    }

    /**
     * Gson reads and writes this through its date and num fields.
     */
    public static class DailyNum {
        private String date;
        private int num;

        public DailyNum() {
            date = getTodayStr();
            num = 0;
        }

        /**
         * Joins year, month (1-12) and day of month as decimal numbers with no separators or
         * padding; the result is only compared for equality with the stored date.
         */
        public static String getTodayStr() {
            Calendar calendar = Calendar.getInstance();
            return "" + calendar.get(Calendar.YEAR) +
                    (calendar.get(Calendar.MONTH) + 1) +
                    calendar.get(Calendar.DAY_OF_MONTH);
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
